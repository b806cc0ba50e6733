package td

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil
import java.lang.reflect.InvocationHandler

object a_2 {
    /** [handler] seen as an instance of the boundary interface [type]; null stays null. */
    @JvmStatic
    fun f(type: Class<*>, handler: InvocationHandler?): Any? = BoundaryInterfaceReflectionUtil.castToSuppLibClass(type, handler)
}
