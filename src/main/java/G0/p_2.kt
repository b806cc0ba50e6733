package G0

/** A composition that can be disposed. */
abstract class p_2 {
    /** Tears the composition down. */
    abstract fun dispose()

    companion object {
        /** Disposes [composition]; the other arguments are unused defaults. */
        @JvmStatic
        fun b(composition: p_2, a: Any?, b: Any?) {
            composition.dispose()
        }
    }
}
