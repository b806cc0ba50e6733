package app.ui

/** The key a module's config is resolved under. */
object DefaultKey {
    @JvmField
    val key = DefaultKey
}
