package app.permission

/** Callback that ignores its Boolean argument. */
class NoOpBooleanCallback : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        return
    }

    /**
     * One shared instance is enough, because the class holds no state.
     */
    companion object {
        val noOp = NoOpBooleanCallback()
    }
}
