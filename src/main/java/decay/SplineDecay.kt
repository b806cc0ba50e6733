package decay

import runtime.ComposerImpl

object SplineDecay {
    // The decay curve of a fling; one per composition position.
    @JvmStatic
    fun rememberDecay(composer: ComposerImpl): Any? {
        var value = composer.rememberedValue()
        if (value === runtime.Slots.EMPTY) {
            value = SplineDecay
            composer.updateRememberedValue(value)
        }
        return value
    }
}
