package m8

/** The last RUM view event: its date ([a]) and the session it belongs to ([h]). */
class N2_2(@JvmField val a: Long, @JvmField val h: Session) {
    /** A RUM session; [a] is its id. */
    class Session(@JvmField val a: String?)
}
