package app.lambdas

import insets.InsetValues
import material.ContentProviders
import runtime.ComposerImpl

/** Buttons. */
object Buttons {
    /**
     * A text button: its [content] composed in the colours' content colour (its disabled one
     * when not [enabled]). [default] marks the arguments left at their defaults: bit 2 [enabled]
     * (true), bit 7 [contentPadding] ([ButtonStyles.contentPadding]).
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun textButton(
        onClick: Function0<Any?>, modifier: S0.r_2?, enabled: Boolean, shape: Any?, colors: ButtonColors,
        elevation: Any?, border: Any?, contentPadding: InsetValues?, interactionSource: Any?,
        content: Any, composer: Any?, changed: Int, default: Int
    ) {
        val impl = composer as ComposerImpl
        val isEnabled = if (default and 4 != 0) true else enabled
        val padding = if (default and 128 != 0) ButtonStyles.contentPadding else contentPadding
        impl.startRestartGroup(0)
        impl.startProviding(ContentProviders.localContentColor, if (isEnabled) colors.contentColor else colors.disabledContentColor)
        try {
            @Suppress("UNCHECKED_CAST")
            (content as Function3<Any?, Any?, Any?, Any?>).invoke(padding, impl, (changed shr 27) and 0xe)
        } finally {
            impl.endProviding(ContentProviders.localContentColor)
            impl.endRestartGroup()
        }
    }
}
