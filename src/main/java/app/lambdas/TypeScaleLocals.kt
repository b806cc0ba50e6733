package app.lambdas

import runtime.ValueLocal
import styledtext.TextStyleSpec

/** The composition local of the type scale. */
object TypeScaleLocals {
    @JvmField
    val localTypeScale = ValueLocal(TypeScale(TextStyleSpec()))
}
