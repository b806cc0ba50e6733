package P8

import android.util.Log
import java.util.Collections

// Once a class has thrown here, its guarded code is skipped from then on.
object Guards {
    private val crashing: MutableSet<Class<*>> = Collections.synchronizedSet(HashSet())

    @JvmStatic
    fun isCrashing(owner: Class<*>): Boolean = owner in crashing

    @JvmStatic
    fun handleThrowable(owner: Class<*>, throwable: Throwable) {
        crashing.add(owner)
        Log.w("Guards", "Guarded code of " + owner.name + " failed", throwable)
    }
}
