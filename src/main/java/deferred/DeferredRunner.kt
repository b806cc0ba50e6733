package deferred

/** Runs the actions it was given, in order, each once. */
class DeferredRunner {
    @JvmField
    val actions: MutableList<Runnable> = ArrayList()

    companion object {
        @JvmStatic
        fun execute(runner: DeferredRunner) {
            val actions = synchronized(runner.actions) { ArrayList(runner.actions).also { runner.actions.clear() } }
            for (action in actions) {
                action.run()
            }
        }
    }
}
