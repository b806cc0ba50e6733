package material

import runtime.ComposerImpl
import runtime.ValueLocal
import styledtext.TextStyleSpec

/** The content colour and text style that the content composed inside them reads. */
object ContentProviders {
    /** The content colour (a packed colour), black where none is provided. */
    @JvmField
    val localContentColor = ValueLocal(0xff000000L shl 32)

    /** The text style, none where none is provided. */
    @JvmField
    val localTextStyle = ValueLocal(null)

    /** Runs [content] with [color] as the content colour and [style] as the text style. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun provideColorAndStyle(color: Long, style: TextStyleSpec?, content: Any, composer: Any?, changed: Int) {
        val impl = composer as ComposerImpl
        impl.startProviding(localContentColor, color)
        impl.startProviding(localTextStyle, style)
        try {
            (content as Function2<Any?, Any?, Any?>).invoke(impl, (changed shr 6) and 0xe)
        } finally {
            impl.endProviding(localTextStyle)
            impl.endProviding(localContentColor)
        }
    }
}
