package lazy

import runtime.ComposerImpl
import runtime.Slots

object LazyListStates {
    // Bit 0 of defaults: index not passed; bit 1: offset not passed.
    @JvmStatic
    fun rememberState(index: Int, composer: ComposerImpl, changed: Int, defaults: Int): LazyListState {
        var value = composer.rememberedValue()
        if (value === Slots.EMPTY) {
            value = LazyListState(if ((defaults and 1) != 0) 0 else index, 0)
            composer.updateRememberedValue(value)
        }
        return value as LazyListState
    }
}
