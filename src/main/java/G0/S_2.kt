package G0

/** A key joined from two parts. */
data class S_2(val left: Any?, val right: Any?)
