package app.collection

/** An open-addressing set: [elements] with one metadata byte per slot in [metadata] (below 128: used). */
open class HashedSet(@JvmField val elements: Array<Any?>, @JvmField val metadata: LongArray)
