package app.windowlayout

import androidx.core.util.Consumer
import kotlinx.coroutines.channels.SendChannel

/** A layout listener (kind 0: sends each layout info into the producer's channel). */
class StartupType(@JvmField val channel: SendChannel<Any>, @JvmField val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        channel.trySend(value)
    }
}
