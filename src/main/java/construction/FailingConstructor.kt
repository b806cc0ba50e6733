/*
 * Never builds anything: each construct() call throws a JsonIOException with the stored message.
 */
package construction

import com.google.gson.JsonIOException

/** Fails every construction with [message]. */
class FailingConstructor(private val message: String, @JvmField val kind: Int) : ObjectConstructor {
    override fun construct(): Any? {
        throw JsonIOException(message)
    }
}
