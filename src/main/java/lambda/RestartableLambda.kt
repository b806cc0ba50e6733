package lambda

/**
 * A composable lambda under a group [key]: runs [block], whichever of the two forms it is called
 * in (composer and flags, or a parameter, composer and flags). [tracked] marks it restartable.
 */
@Suppress("UNCHECKED_CAST")
class RestartableLambda(
    @JvmField val tracked: Boolean,
    @JvmField val key: Int,
    @JvmField var block: Any
) : Function2<Any?, Any?, Any?>, Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? =
        (block as Function2<Any?, Any?, Any?>).invoke(composer, changed)

    override fun invoke(p1: Any?, composer: Any?, changed: Any?): Any? =
        (block as Function3<Any?, Any?, Any?, Any?>).invoke(p1, composer, changed)
}
