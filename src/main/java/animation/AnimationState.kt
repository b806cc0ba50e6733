package animation

/** A running animation's state; [currentValue] is the value it shows now. */
interface AnimationState {
    fun currentValue(): Any?
}
