package styledtext

/** What a link click is handed to: [a] is called with [b] and the link. */
class LinkListener(@JvmField val a: Function2<Any?, Any?, Any?>, @JvmField val b: Any?)
