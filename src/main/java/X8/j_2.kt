package X8

/** The global setting read as a device signal (DispatchLambda kind 26); its key is not in the code, so [a] gives a placeholder made from the entry's name. */
enum class j_2 {
    b;

    fun a(): String = "X8.j_2.$name"
}
