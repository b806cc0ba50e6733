package keyboard

/** Told whether the framework handled a key event. */
fun interface KeyCallback {
    fun onHandled(handled: Boolean)
}
