package app.lambdas

import insets.InsetValues

/** Text buttons' defaults. */
object ButtonStyles {
    /** 12 dp on each side. */
    @JvmField
    val contentPadding: InsetValues = InsetValues(12f, 12f)

    /** A text button's colours: [contentColor], and 38% of it while disabled. */
    @JvmStatic
    fun colors(contentColor: Long, composer: Any?): ButtonColors {
        val c = Z0.M_2.components(contentColor)
        val space = a1.d_2.byId((contentColor and 0x3f).toInt()) ?: a1.d_2.e
        return ButtonColors(contentColor, Z0.M_2.b(c[0], c[1], c[2], c[3] * 0.38f, space))
    }
}
