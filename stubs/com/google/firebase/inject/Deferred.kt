// Stand-in for Firebase's component injection (a closed service, not served here): a value that comes later;
// [whenAvailable] hands its provider to a handler once it is there.
package com.google.firebase.inject

class Deferred<T> {
    /** Takes the provider once the value is there. */
    fun interface DeferredHandler<T> {
        fun handle(provider: Provider<T>)
    }

    private var provider: Provider<T>? = null
    private val handlers = ArrayList<DeferredHandler<T>>()

    @Synchronized
    fun whenAvailable(handler: DeferredHandler<T>) {
        val ready = provider
        if (ready != null) handler.handle(ready) else handlers.add(handler)
    }

    @Synchronized
    fun provide(provider: Provider<T>) {
        this.provider = provider
        handlers.forEach { it.handle(provider) }
        handlers.clear()
    }
}
