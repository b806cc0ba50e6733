/*
 * Stands for the device's window-layout backend (the WindowManager extensions of a foldable device).
 * This device has no folding feature: each listener gets one layout info with no display features
 * when it is added, on its executor.
 */
package app.windowbackend

import android.app.Activity
import androidx.core.util.Consumer
import app.windowlayout.WindowLayoutInfo
import java.util.concurrent.Executor

class FlatLayoutBackend : LayoutBackend {
    /** The listeners added and not yet removed. */
    @JvmField val listeners = LinkedHashSet<Consumer<Any>>()

    override fun addListener(activity: Activity, executor: Executor, listener: Consumer<Any>) {
        synchronized(listeners) { listeners.add(listener) }
        executor.execute { listener.accept(WindowLayoutInfo(emptyList<Any>())) }
    }

    override fun removeListener(listener: Consumer<Any>) {
        synchronized(listeners) { listeners.remove(listener) }
    }
}
