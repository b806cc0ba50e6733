package app.material

/** A scope to recompose, with the [owner] that recomposes it. */
class RecomposeScope(@JvmField val owner: ScopeOwner?)
