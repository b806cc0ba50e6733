package app.navigationentry

/** A back-stack entry. */
class NavigationEntry(@JvmField val id: String)
