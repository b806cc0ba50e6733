package styledtext

/** An annotation [item] on the text from [start] to [end]. */
class AnnotatedRange(@JvmField val item: Any?, @JvmField val start: Int, @JvmField val end: Int)
