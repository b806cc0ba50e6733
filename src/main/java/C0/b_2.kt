package C0

/** A node that a lambda marks for redrawing ([invalid]). */
open class b_2 {
    @JvmField var invalid = false
}
