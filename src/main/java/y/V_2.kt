package y

/** A capture session: its state [i] (see [r_2]) changes under [a]; [d] opens it. */
class V_2(@JvmField val d: Opener) {
    @JvmField val a = Any()
    @JvmField var i: Int = 1

    /** Opens the session's camera session; [q] stops an opening under way. */
    interface Opener {
        fun q(): Boolean
    }

    /** Finishes closing: the session is released. */
    fun c() {
        i = 8
    }
}
