package v2

/** The state of a data store that has not read its data yet. */
class o0_2 private constructor() : m0_2(-1) {
    companion object {
        @JvmField val b = o0_2()
    }
}
