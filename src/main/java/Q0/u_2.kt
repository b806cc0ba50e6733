package Q0

/** A snapshot state observer: records which values the current scope reads, under lock [g]. */
class u_2 {
    @JvmField val g = Any()
    /** The scope map that reads are recorded into while a scope is observed. */
    @JvmField var i: ScopeMap? = null

    class ScopeMap {
        /** The current scope. */
        @JvmField var b: Any? = null
        /** The current read set. */
        @JvmField var c: b0.L_2? = null
        /** The current token. */
        @JvmField var d: Int = 0
        /** The read set of each scope. */
        @JvmField val f = b0.L_2()
        /** The scopes that read each value. */
        private val valueToScopes = HashMap<Any?, MutableSet<Any?>>()

        /** Records that [scope] read [value] under [token]. */
        fun c(value: Any?, token: Int, scope: Any?, readSet: b0.L_2) {
            readSet.l(value, token)
            valueToScopes.getOrPut(value) { LinkedHashSet() }.add(scope)
        }
    }
}
