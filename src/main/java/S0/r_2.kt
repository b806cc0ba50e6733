package S0

/** The modifier under the short name the files use. */
typealias r_2 = ui.Modifier
