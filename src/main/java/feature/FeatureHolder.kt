package feature

import java.util.concurrent.CopyOnWriteArrayList

/** A registered feature of the SDK ([feature] is its configuration) and the receivers of its events. */
class FeatureHolder(val name: String, val feature: Any) {
    private val receivers = CopyOnWriteArrayList<(Any) -> Unit>()

    fun addReceiver(receiver: (Any) -> Unit) {
        receivers.add(receiver)
    }

    /** Hands [event] to every receiver subscribed to this feature. */
    fun sendEvent(event: Any) {
        receivers.forEach { it(event) }
    }
}
