package androidx.compose.runtime

/**
 * Marks a function that runs inside a composition. No compiler plugin adds a composer parameter
 * here: such a function reads the composition it runs in from [currentComposer].
 */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.TYPE)
annotation class Composable

/** The composer of the composition running on this thread ([runtime.ComposerImpl.composing]). */
val currentComposer: runtime.ComposerImpl
    get() = runtime.ComposerImpl.current()

/** The value [calculation] gave, kept in the composition until [key1] or [key2] changes. */
@Composable
fun <T> remember(key1: Any?, key2: Any?, calculation: () -> T): T {
    val composer = currentComposer
    val invalid = composer.changed(key1) or composer.changed(key2)
    var value = composer.rememberedValue()
    if (invalid || value === runtime.Slots.EMPTY) {
        value = calculation()
        composer.updateRememberedValue(value)
    }
    @Suppress("UNCHECKED_CAST")
    return value as T
}
