package support

import android.window.OnBackInvokedDispatcher
import host.HostActivity

/** The system back dispatcher of an activity. */
object BackDispatchers {
    @JvmStatic
    fun of(activity: HostActivity): OnBackInvokedDispatcher = activity.onBackInvokedDispatcher
}
