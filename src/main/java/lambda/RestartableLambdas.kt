package lambda

/** Remembered composable lambdas. */
object RestartableLambdas {
    /** The lambda of [key] remembered in [composer], running [block] (the latest one given). */
    @JvmStatic
    fun create(key: Int, block: Any, composer: runtime.Composer): RestartableLambda {
        val impl = composer as runtime.ComposerImpl
        var lambda = impl.rememberedValue()
        if (lambda === runtime.Slots.EMPTY) {
            lambda = RestartableLambda(true, key, block)
            impl.updateRememberedValue(lambda)
        }
        return (lambda as RestartableLambda).also { it.block = block }
    }
}
