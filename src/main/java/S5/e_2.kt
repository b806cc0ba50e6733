package S5

/** Holds a controller ([F1]) that a lambda stops and resets. */
class e_2(@JvmField val F1: Controller) {
    interface Controller {
        fun d()
        fun e(): Any?
    }
}
