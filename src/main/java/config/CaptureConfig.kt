package config

/** One capture of a request, known by its id. */
interface CaptureConfig {
    fun captureId(): Int
}
