package insets

/** Padding values, as the composable lambdas name them. */
typealias InsetValues = PaddingSpec
