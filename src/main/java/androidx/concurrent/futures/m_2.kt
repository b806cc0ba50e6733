package androidx.concurrent.futures

import java.util.concurrent.Future

/** The completer of a callback-to-future adapter: [c] is its future; [cancel] cancels that future. */
class m_2<V>(@JvmField val c: Any?) {
    fun cancel(mayInterruptIfRunning: Boolean): Boolean = (c as? Future<*>)?.cancel(mayInterruptIfRunning) ?: false
}
