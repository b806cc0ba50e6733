package remembering

/** Saveable remembering. */
object Saveables {
    /**
     * The value remembered in [composer] for [inputs]: made by [init] when new or when an input
     * changed.
     */
    @JvmStatic
    fun remember(
        inputs: Array<Any?>, saver: saver.SaverImpl, key: String?, init: Function0<*>,
        composer: runtime.Composer, changed: Int, defaults: Int
    ): Any? {
        val impl = composer as runtime.ComposerImpl
        var invalid = false
        for (input in inputs) invalid = impl.changed(input) or invalid
        var value = impl.rememberedValue()
        if (invalid || value === runtime.Slots.EMPTY) {
            value = init.invoke()
            impl.updateRememberedValue(value)
        }
        return value
    }
}
