package S7

/** The error type an ANR is reported as. */
class d_2(message: String?) : Exception(message)
