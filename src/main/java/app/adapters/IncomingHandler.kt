package app.adapters

import io.flutter.plugin.common.b_2
import io.flutter.plugin.common.f_2
import io.flutter.plugin.common.n_2
import java.nio.ByteBuffer

/**
 * The binary handler of a message channel (kind 17): decodes each incoming message with the
 * channel's codec, hands it to the channel's handler, and encodes its reply.
 */
@Suppress("UNCHECKED_CAST")
class IncomingHandler(
    private val kind: Int,
    private val channel: MultiStateHolder,
    private val handler: b_2<*>,
    private val flag: Boolean,
) : f_2.BinaryMessageHandler {
    override fun a(message: ByteBuffer?, reply: f_2.BinaryReply) {
        val codec = channel.tertiary as n_2
        try {
            (handler as b_2<Any?>).a(codec.decodeMessage(message)) { answer -> reply.a(codec.encodeMessage(answer)) }
        } catch (e: RuntimeException) {
            android.util.Log.e("BasicMessageChannel#" + channel.secondary, "Failed to handle message", e)
            reply.a(null)
        }
    }
}
