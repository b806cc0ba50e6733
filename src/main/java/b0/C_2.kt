package b0

/** Canvas helpers. */
object C_2 {
    /** Restores the context's canvas to [saveCount]. */
    @JvmStatic
    fun t(context: Ub.B_2, saveCount: Int) {
        context.p().canvas.restoreToCount(saveCount)
    }
}
