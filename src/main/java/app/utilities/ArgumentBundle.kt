package app.utilities

/** The arguments of a deferred call; [mask] tells which were left at their default. */
class ArgumentBundle(@JvmField val tag: String, @JvmField val apiKey: String, @JvmField val idRange: IntRange, @JvmField val mask: Int)
