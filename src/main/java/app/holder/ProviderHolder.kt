package app.holder

/** Holds a provider of a value. */
interface ProviderHolder {
    fun provide(): Any?
}
