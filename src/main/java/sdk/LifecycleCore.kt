package sdk

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * The CRM SDK's process-wide core: the activity lifecycle tracker and the SDK's listener, which
 * initialization registers with it (b_2 kind 11).
 */
class LifecycleCore(@JvmField val listener: LifecycleTracker.Listener) {
    @JvmField
    val lifecycleTracker = LifecycleTracker()

    /**
     * Follows the app's activities: [primaryListeners] hear when the app enters the foreground (first
     * activity started) or the background (last one stopped), [secondaryListeners] when an activity
     * is resumed or paused. Listeners are weakly held.
     */
    class LifecycleTracker : Application.ActivityLifecycleCallbacks {
        interface Listener {
            fun appEnteredForeground()

            fun appEnteredBackground()

            fun activityAvailable(activity: Activity)

            fun activityUnavailable(activity: Activity)
        }

        @JvmField
        val primaryListeners: MutableList<WeakReference<Listener>> = ArrayList()

        @JvmField
        val secondaryListeners: MutableList<WeakReference<Listener>> = ArrayList()

        private var started = 0

        private fun each(listeners: MutableList<WeakReference<Listener>>, call: (Listener) -> Unit) {
            for (reference in ArrayList(listeners)) {
                reference.get()?.let(call) ?: listeners.remove(reference)
            }
        }

        override fun onActivityStarted(activity: Activity) {
            if (started++ == 0) each(primaryListeners) { it.appEnteredForeground() }
        }

        override fun onActivityStopped(activity: Activity) {
            if (started > 0 && --started == 0) each(primaryListeners) { it.appEnteredBackground() }
        }

        override fun onActivityResumed(activity: Activity) {
            each(secondaryListeners) { it.activityAvailable(activity) }
        }

        override fun onActivityPaused(activity: Activity) {
            each(secondaryListeners) { it.activityUnavailable(activity) }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    }

    companion object {
        @JvmStatic
        lateinit var instance: LifecycleCore
    }
}
