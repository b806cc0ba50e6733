package com.datadog.android.rum.internal.domain.scope

/** An event handed to the RUM scopes. */
sealed class RumRawEvent {
    /** Keeps the current session alive while the app is idle. */
    class KeepAlive : RumRawEvent()
}
