package K

/** Told how a future ended. */
interface c_2 {
    fun onSuccess(result: Any?)
    fun onFailure(e: Throwable)
}
