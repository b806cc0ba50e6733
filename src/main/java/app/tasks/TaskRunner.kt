package app.tasks

import java.util.concurrent.Executors

/** Runs tasks one after another on a background thread. */
object TaskRunner {
    private val executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun execute(task: Runnable) {
        executor.execute(task)
    }
}
