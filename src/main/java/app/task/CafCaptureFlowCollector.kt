package app.task

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

object CafCaptureFlowCollector {
    /** Runs each task on the main thread. */
    @JvmStatic
    fun mainExecutor(): Executor {
        val handler = Handler(Looper.getMainLooper())
        return Executor { handler.post(it) }
    }
}
