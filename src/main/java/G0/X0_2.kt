package G0

/** A snapshot mutation policy: whether two values count as equal. */
fun interface X0_2 {
    fun a(old: Any?, new: Any?): Boolean
}
