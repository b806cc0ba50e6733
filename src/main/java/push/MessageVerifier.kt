package push

import android.content.Context
import app.sync.MessageQueue
import com.clevertap.android.sdk.events.EventGroup

object MessageVerifier {
    /** Sends the instance's queued events now, on this thread; [source] names who asked, for the log. */
    @JvmStatic
    fun flushQueueSync(queue: MessageQueue, context: Context, source: String, caller: String) {
        queue.core.baseEventQueueManager.flushQueueSync(context, EventGroup.REGULAR, source)
    }
}
