package P0

/** Turns a value into what is saved for it. */
fun interface l_2 {
    fun a(value: Any?): Any?
}
