package app.ui

/** Holds a scope's stored value. */
interface ScopeHolder {
    val value: Any?
}
