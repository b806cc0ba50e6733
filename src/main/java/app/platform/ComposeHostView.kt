package app.platform

/** The view that hosts a composition. */
typealias ComposeHostView = platform.ComposeHostView
