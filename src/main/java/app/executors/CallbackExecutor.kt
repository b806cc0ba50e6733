package app.executors

import java.util.concurrent.Executor

/** Runs callbacks (kind 0: at once, on the calling thread). */
class CallbackExecutor(@JvmField val kind: Int) : Executor {
    override fun execute(command: Runnable) {
        command.run()
    }
}
