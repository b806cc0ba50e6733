package app.plugins.core

/** Told how a future ended. */
interface EventFilter<V> {
    fun onSuccess(result: V?)

    fun onFailure(throwable: Throwable)
}
