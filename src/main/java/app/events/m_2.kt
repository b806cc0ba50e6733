@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.events

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsLoggerImpl

/** facebook-core's AppEventsLoggerImpl under its short name, for [applicationId] (null: the SDK's own). */
class m_2(context: Context, applicationId: String?) {
    private val logger = AppEventsLoggerImpl(context, applicationId, null)

    /** Logs the app event [eventName] with its [parameters], as logged implicitly. */
    fun i(parameters: Bundle?, eventName: String?) = logger.logEventImplicitly(eventName, null, parameters)
}
