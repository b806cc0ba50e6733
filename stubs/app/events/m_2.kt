// Stand-in for the app-events SDK's logger (facebook-core's AppEventsLoggerImpl, which sends the
// events to Facebook's servers): it keeps each event it is given in [logged], under the key of
// the application id (the app's package name when none is given), in the order given.
package app.events

import android.content.Context
import android.os.Bundle

class m_2(context: Context, applicationId: String?) {
    private val key = b_2(null, applicationId ?: context.packageName)

    /** Logs the app event [eventName] with its [parameters]; an event without a name is dropped. */
    fun i(parameters: Bundle?, eventName: String?) {
        if (eventName == null) return
        synchronized(logged) {
            logged.addEvents(key, listOf(EventData(eventName, parameters)))
        }
    }

    companion object {
        /** Every event logged in this process. */
        @JvmField val logged = AppEventStore()
    }
}
