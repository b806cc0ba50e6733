package runtime

import composition.ValueState

/** Runs recompositions; [state] and [closeCause] change under [lock]. */
class CompositionRunner {
    @JvmField val lock = Any()
    @JvmField var closeCause: Throwable? = null
    @JvmField val state = ValueState(RunnerState.Inactive)
}
