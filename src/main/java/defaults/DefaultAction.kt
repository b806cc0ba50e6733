package defaults

/** A default action of a kind. */
class DefaultAction(@JvmField val kind: Int)
