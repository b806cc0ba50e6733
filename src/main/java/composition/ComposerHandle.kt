package composition

/** The composer, as the composable lambdas take it. */
typealias ComposerHandle = runtime.Composer
