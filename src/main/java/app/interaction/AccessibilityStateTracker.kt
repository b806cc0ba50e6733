package app.interaction

/** The accessibility state listener, under the name the unregistering side uses. */
typealias AccessibilityStateTracker = platform.AccessibilityStateListener
