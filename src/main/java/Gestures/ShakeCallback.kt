package Gestures

/** Told when the device is shaken. */
fun interface ShakeCallback {
    fun onShake()
}
