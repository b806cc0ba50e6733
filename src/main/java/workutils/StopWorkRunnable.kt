package workutils

import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken

/** Stops the work of [token] on [processor] (its foreground work only when [stopInForeground]); [reason] says why. */
class StopWorkRunnable(
    private val processor: Processor,
    private val token: StartStopToken,
    private val stopInForeground: Boolean,
    val reason: Int
) : Runnable {
    override fun run() {
        if (stopInForeground) processor.stopForegroundWork(token) else processor.stopWork(token)
    }
}
