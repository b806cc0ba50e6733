package runtime

/** The composer under the name the lazy-layout files use. */
typealias ComposeContext = Composer
