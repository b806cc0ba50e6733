package app.lambdas

import styledtext.TextStyleSpec

/** The type scale's styles that the composable lambdas read. */
class TypeScale(@JvmField val labelStyle: TextStyleSpec)
