package modifier

/** The modifier under the name the lazy-layout files use. */
typealias ModifierChain = ui.Modifier
