package Y3

/** A yield scope: [a] is set when the next invocation must throw. */
class a_2 {
    @JvmField var a: Boolean = false
}
