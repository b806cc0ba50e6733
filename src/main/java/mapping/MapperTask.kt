package mapping

import io.flutter.plugin.common.r_2
import io.flutter.plugin.common.s_2
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/**
 * Kind 11 asks the Dart side to map a log event: "mapLogEvent" with the event on [channel]; the answer
 * goes into [result] and [latch] is released. A failed call answers with "_dd.mapper_error".
 */
class MapperTask(
    @JvmField val kind: Int,
    @JvmField val channel: s_2,
    @JvmField val event: Map<String, Any?>,
    @JvmField val latch: CountDownLatch,
    @JvmField val result: Ref.ObjectRef<Map<String, Any?>?>,
) : Runnable {
    override fun run() {
        when (kind) {
            else -> channel.a("mapLogEvent", mapOf("event" to event), object : r_2 {
                @Suppress("UNCHECKED_CAST")
                override fun success(answer: Any?) {
                    result.element = answer as Map<String, Any?>?
                    latch.countDown()
                }

                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                    result.element = mapOf("_dd.mapper_error" to (errorMessage ?: errorCode))
                    latch.countDown()
                }

                override fun notImplemented() {
                    result.element = mapOf("_dd.mapper_error" to "notImplemented")
                    latch.countDown()
                }
            })
        }
    }
}
