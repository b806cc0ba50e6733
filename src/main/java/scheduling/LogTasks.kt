package scheduling

import N6.SiteHostWarning
import event.upload.BatchSink
import feature.FeatureHolder

/** Work run against a feature of the SDK. */
object LogTasks {
    /** Subscribes [receiver] to the events sent to [feature]. */
    @JvmStatic
    fun subscribe(feature: FeatureHolder, receiver: (Any) -> Unit) {
        feature.addReceiver(receiver)
    }

    /** Runs [block] with the SDK's context and [feature]'s current batch; without a batch it does not run. */
    @JvmStatic
    fun execute(feature: FeatureHolder, block: (SiteHostWarning, BatchSink) -> Unit) {
        val batch = feature.batch ?: return
        block(feature.context, batch)
    }
}
