package composition

/** The composer: one class, the runtime's. */
typealias ComposerEngine = runtime.ComposerImpl
