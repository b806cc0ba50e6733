package app.interaction

/** The API 33 accessibility calls. */
typealias AccessibilityApi33 = platform.Api33Accessibility
