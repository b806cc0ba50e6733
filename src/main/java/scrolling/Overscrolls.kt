/*
 * Remembers one OverscrollEffect per composer slot: it is made on the first pass, when the slot
 * holds Slots.EMPTY, and reused after that.
 */
package scrolling

import runtime.ComposerImpl
import runtime.Slots

object Overscrolls {
    @JvmStatic
    fun rememberOverscroll(composer: ComposerImpl): OverscrollEffect {
        var value = composer.rememberedValue()
        if (value === Slots.EMPTY) {
            value = object : OverscrollEffect {}
            composer.updateRememberedValue(value)
        }
        return value as OverscrollEffect
    }
}
