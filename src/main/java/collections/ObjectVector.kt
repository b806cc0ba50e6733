package collections

/** A growable vector: its first [size] elements of [content]. */
class ObjectVector(@JvmField var content: Array<Any?>, @JvmField var size: Int)
