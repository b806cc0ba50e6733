package sdk

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * The CRM SDK's process-wide core: the SDK's listener and the activity lifecycle tracker that
 * initialization registers it with (b_2 kind 11).
 */
class LifecycleCore(@JvmField val listener: Any) {
    @JvmField
    val lifecycleTracker = LifecycleTracker()

    /** The callbacks registered with the application; they hold the listeners weakly. */
    class LifecycleTracker : Application.ActivityLifecycleCallbacks {
        @JvmField
        val primaryListeners: MutableList<WeakReference<Any>> = ArrayList()

        @JvmField
        val secondaryListeners: MutableList<WeakReference<Any>> = ArrayList()

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    }

    companion object {
        @JvmStatic
        lateinit var instance: LifecycleCore
    }
}
