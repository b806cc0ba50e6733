package app.items

/** The items of [range] from [content]. */
class RangedItems(@JvmField val range: IntRange, @JvmField val content: Any?)
