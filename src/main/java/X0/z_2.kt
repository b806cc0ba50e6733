package X0

/** A node a lambda tells to update ([O0]). */
interface z_2 {
    fun O0()
}
