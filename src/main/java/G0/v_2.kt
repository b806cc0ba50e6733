package G0

/** Records a value written. */
interface v_2 {
    fun c(value: Any?)
}
