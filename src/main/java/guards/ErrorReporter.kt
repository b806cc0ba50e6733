package guards

import android.util.Log
import java.util.Collections
import java.util.WeakHashMap

/**
 * Keeps a failing part from failing again: once an error is reported for an object (or class), that
 * object is disabled and its guarded code no longer runs.
 */
object ErrorReporter {
    private val disabled: MutableSet<Any> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

    @JvmStatic
    fun isDisabled(target: Any): Boolean = disabled.contains(target)

    @JvmStatic
    fun report(target: Any, error: Throwable) {
        disabled.add(target)
        Log.e("ErrorReporter", "Disabled after an error: $target", error)
    }
}
