package androidx.concurrent.futures

/** A future's completer, under the short name the files use; [a] sets the future's value. */
class j_2<T>(private val completer: CallbackToFutureAdapter.Completer<T>) {
    fun a(value: T?): Boolean = completer.set(value)
}
