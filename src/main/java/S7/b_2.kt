package S7

/** The ANR trace parser's messages. */
object b_2 {
    @JvmField
    val e: () -> String = { "The ANR trace has no thread in it" }

    @JvmField
    val f: () -> String = { "The ANR trace could not be read" }
}
