// Stand-in for Datadog's Android RUM SDK (the Maven Central reached here serves none of it, and the files call
// R8 short names that the published SDK lacks).
package com.datadog.android.rum.internal.domain.scope

/** An event handed to the RUM scopes. */
sealed class RumRawEvent {
    /** Keeps the current session alive while the app is idle. */
    class KeepAlive : RumRawEvent()
}
