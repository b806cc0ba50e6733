package dispatch

import app.holder.TaggedHolder
import counters.DecoderCounters
import java.util.function.Consumer

/** Delivers [counters] to the listener the holder keeps in its secondary slot. */
class DispatchTask(private val holder: TaggedHolder, private val counters: DecoderCounters, @JvmField val kind: Int) :
    Runnable {
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        (holder.secondary as Consumer<DecoderCounters>?)?.accept(counters)
    }
}
