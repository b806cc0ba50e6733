package androidx.concurrent.futures

/** The completer of a callback-to-future adapter: [c] is its future. */
class m_2(@JvmField val c: Any?)
