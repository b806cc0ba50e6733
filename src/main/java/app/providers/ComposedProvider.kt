package app.providers

/** A provider (by [index]) built on [inner]. */
class ComposedProvider(@JvmField val inner: IndexedProvider, @JvmField val index: Int)
