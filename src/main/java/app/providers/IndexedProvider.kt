package app.providers

/** A signal provider picked by [index]. */
class IndexedProvider(@JvmField val index: Int)
