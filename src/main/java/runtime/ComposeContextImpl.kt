package runtime

/** The composer implementation under the name the lazy-layout files use. */
typealias ComposeContextImpl = ComposerImpl
