package scheduling

import feature.FeatureHolder

/** Work run against a feature of the SDK. */
object LogTasks {
    /** Subscribes [receiver] to the events sent to [feature]. */
    @JvmStatic
    fun subscribe(feature: FeatureHolder, receiver: (Any) -> Unit) {
        feature.addReceiver(receiver)
    }
}
