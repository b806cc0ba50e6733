package feature

import N6.SiteHostWarning
import event.upload.BatchSink
import java.util.concurrent.CopyOnWriteArrayList

/** A registered feature of the SDK ([feature] is its configuration) and the receivers of its events. */
class FeatureHolder(val name: String, val feature: Any) {
    private val receivers = CopyOnWriteArrayList<(Any) -> Unit>()

    /** The feature's current batch, which the events written for it go to; none: nothing is written. */
    @Volatile
    var batch: BatchSink? = null

    /** What the SDK knows when the feature's events are written. */
    @Volatile
    var context: SiteHostWarning = SiteHostWarning()

    fun addReceiver(receiver: (Any) -> Unit) {
        receivers.add(receiver)
    }

    /** Hands [event] to every receiver subscribed to this feature. */
    fun sendEvent(event: Any) {
        receivers.forEach { it(event) }
    }
}
