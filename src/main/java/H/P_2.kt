package H

/** A surface that capture sessions use, counting its users ([a]). */
class P_2(@JvmField var a: Int) {
    /** Releases one use. */
    @Synchronized
    fun b() {
        if (a > 0) a--
    }
}
