package R7

/** The ANR reporter's messages. */
object a_2 {
    @JvmField
    val g: () -> String = { "The ANR exit info has no trace; no ANR event is written" }
}
