package tracking

import android.content.Context
import sdk.SdkCore

/** An analytics tracker: started with the app, told of events and properties, and registered with an SDK core. */
interface EventTracker {
    fun onCreate(context: Context?)

    fun updateProperties(properties: Map<*, *>)

    fun trackEvent(key: String?, label: String?, detail: String?, extraInfo: Map<*, *>)

    fun log(message: String?)

    fun getVersion(): String

    fun register(sdkCore: SdkCore, context: Context)
}
