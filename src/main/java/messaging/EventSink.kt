package messaging

import java.io.Serializable

/** Sends messages to a service. */
interface EventSink {
    fun sendWithParams(serviceId: String, params: HashMap<*, *>)

    fun send(message: Serializable)
}
