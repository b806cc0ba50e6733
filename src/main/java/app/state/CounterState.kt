package app.state

/** A counter that can be read and set. */
interface CounterState {
    fun current(): Int
    fun update(value: Int)
}
