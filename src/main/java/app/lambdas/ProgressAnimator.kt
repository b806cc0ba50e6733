package app.lambdas

import composition.ValueState

/** A pull-to-refresh indicator's animation: [offsetState] is how far it is pulled, in pixels. */
class ProgressAnimator(@JvmField val offsetState: ValueState) {
    /** Moves the indicator back to rest. */
    fun animate() {
        offsetState.setValue(0f)
    }
}
