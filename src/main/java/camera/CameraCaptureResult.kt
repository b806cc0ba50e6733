package camera

// The capture result a reprocess request starts from.
class CameraCaptureResult(private val result: Any?) {
    fun captureResult(): Any? = result
}
