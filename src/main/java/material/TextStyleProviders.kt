package material

import styledtext.TextStyleSpec

/** Text style providers. */
object TextStyleProviders {
    /** Runs [content] with [color] as the content colour and [style] as the text style. */
    @JvmStatic
    fun provide(color: Long, style: TextStyleSpec, content: Function2<Any?, Any?, Any?>, composer: Any?, changed: Int) {
        ContentProviders.provideColorAndStyle(color, style, content, composer, changed)
    }
}
