package variables

import android.content.Context

/** Syncs variables through its [client]. */
class VariableSync(@JvmField val client: Client) {
    /** Sends data of a type to the server. */
    interface Client {
        fun send(context: Context?, type: DataType, data: org.json.JSONArray?, callback: Any?)
    }
}
