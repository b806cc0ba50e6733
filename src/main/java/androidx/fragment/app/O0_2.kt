package androidx.fragment.app

/** A fragment's pending operation (short name): its fragment [c]; [c] with an effect completes that effect. */
class O0_2(@JvmField val c: Fragment) {
    @JvmField
    val effects: MutableList<f_2> = ArrayList()

    fun c(effect: f_2) {
        effects.remove(effect)
    }
}
