package androidx.fragment.app

/** A special effect (short name) of the operation in its info [c]. */
class f_2(@JvmField val c: Info) {
    /** The effect's operation [a]. */
    class Info(@JvmField val a: O0_2)
}
