package billing

import java.lang.reflect.Method

object ByteArrayUtils {
    /** Calls [method] on [receiver] (null for a static one); a receiver that is not a [type] gives null. */
    @JvmStatic
    fun invokeMethod(type: Class<*>, receiver: Any?, method: Method, vararg args: Any?): Any? {
        if (receiver != null && !type.isInstance(receiver)) {
            return null
        }
        return method.invoke(receiver, *args)
    }
}
