package runtime

/** The slot constants under the name the lazy-layout files use ([Slots.EMPTY]). */
typealias ComposerSupport = Slots
