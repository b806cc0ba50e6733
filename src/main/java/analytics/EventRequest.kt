package analytics

import android.os.Bundle

/** An app-events graph request: its path ("<app id>/activities"), its parameters and its custom events (JSON). */
class EventRequest(@JvmField val graphPath: String?, @JvmField val parameters: Bundle?, @JvmField val customEvents: String?) {
    override fun toString(): String = "{Request: graphPath: $graphPath, parameters: $parameters}"
}
