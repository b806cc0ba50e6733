package runtime

/** Side effects of a composition. */
@Suppress("UNCHECKED_CAST")
object Effects {
    /** What a disposable effect gives: [dispose] runs when its key changes. */
    fun interface Disposable {
        fun dispose()
    }

    /** Runs [effect] when [key] is new or changed, disposing of what the last run gave. */
    @JvmStatic
    fun disposableEffect(key: Any?, effect: Function1<*, *>, composer: Composer) {
        val impl = composer as ComposerImpl
        val changed = impl.changed(key)
        val remembered = impl.rememberedValue()
        if (changed || remembered === Slots.EMPTY) {
            (remembered as? Disposable)?.dispose()
            impl.updateRememberedValue((effect as Function1<Any?, Any?>).invoke(this))
        }
    }
}
