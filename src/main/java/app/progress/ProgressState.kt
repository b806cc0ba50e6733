package app.progress

/** A progress step: [counter] moves on by one only while it still equals [lastValue]. */
interface ProgressState {
    val lastValue: Int
    val counter: Any?
}
