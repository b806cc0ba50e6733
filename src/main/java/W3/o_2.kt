package W3

/** A navigator state, held by the controller [h]. */
class o_2(@JvmField val h: Controller) {
    /** The controller: its context [a], its view model [q] and its lifecycle state ([j]). */
    class Controller(@JvmField val a: Any?, @JvmField val q: Any?, private val lifecycleState: Any?) {
        fun j(): Any? = lifecycleState
    }
}
