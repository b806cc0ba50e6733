package Q0

/** A snapshot state observer: records which values the current scope reads, under lock [g]. */
class u_2 {
    @JvmField val g = Any()
    /** The scope map that reads are recorded into while a scope is observed. */
    @JvmField var i: ScopeMap? = null
    /** Set while the changes are being sent, so a callback that re-enters does not send them again. */
    @JvmField var c = false
    /** The scope maps ([t_2]) of each callback: [Maps.a] holds them, [Maps.c] counts them. */
    @JvmField val f = Maps()
    /** Changed-value sets still to be sent. */
    @JvmField val pending = ArrayDeque<Set<Any?>>()

    class Maps {
        @JvmField var a = arrayOfNulls<Any?>(16)
        @JvmField var c = 0
    }

    companion object {
        /** Takes the next queued change set; true when there was one, so the caller sends again. */
        @JvmStatic
        fun a(host: u_2): Boolean = synchronized(host.g) { host.pending.removeFirstOrNull() != null }
    }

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
