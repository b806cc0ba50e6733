package G0

/** A state: its [value] and its mutation policy ([b]). */
interface g0_2 {
    val value: Any?
    fun b(): Any?
}
