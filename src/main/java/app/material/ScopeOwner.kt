package app.material

/** Recomposes scopes it is asked to invalidate. */
interface ScopeOwner {
    fun invalidate(scope: RecomposeScope, instance: Any?)
}
