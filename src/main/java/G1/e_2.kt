package G1

/** Maps one record to another. */
fun interface e_2 {
    fun a(record: s_2): s_2
}
