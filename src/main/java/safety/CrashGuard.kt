package safety

import android.util.Log
import java.util.Collections

/** Turns off a component that threw: its later work is skipped. */
object CrashGuard {
    private val disabled: MutableSet<Class<*>> = Collections.synchronizedSet(HashSet())

    @JvmStatic
    fun isDisabled(component: Class<*>): Boolean = disabled.contains(component)

    @JvmStatic
    fun handle(component: Class<*>, error: Throwable) {
        disabled.add(component)
        Log.w("CrashGuard", "Disabling ${component.simpleName} after an error", error)
    }
}
