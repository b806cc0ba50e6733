package td

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

object a_2 {
    /** [handler] seen as an instance of the boundary interface [type]; null stays null. */
    @JvmStatic
    fun f(type: Class<*>, handler: InvocationHandler?): Any? =
        if (handler == null) null else type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type), handler))
}
