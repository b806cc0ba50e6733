package deferred

/** An action waiting to run once. */
open class DeferredAction(@JvmField var pending: Runnable?) {
    /** Runs the pending action, if any; it is cleared after it returns, so one that throws stays set. */
    fun runOnce() {
        val action = pending ?: return
        action.run()
        pending = null
    }
}
