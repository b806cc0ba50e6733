package saver

/** A saver made of its [save] and [restore] functions. */
class SaverImpl(@JvmField val kind: Int, @JvmField val save: Any, @JvmField val restore: Any)
