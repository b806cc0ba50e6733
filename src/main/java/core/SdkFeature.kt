package core

/** A feature that takes events. */
interface SdkFeature {
    fun sendEvent(event: Any)
}
