package futures

/** Told how a future ended. */
interface FutureListener {
    fun onSuccess(result: Any?)
    fun onFailure(t: Throwable)
}
