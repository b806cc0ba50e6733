package insets

/** The window insets holder. */
typealias InsetsHolder = platform.InsetsHolder
