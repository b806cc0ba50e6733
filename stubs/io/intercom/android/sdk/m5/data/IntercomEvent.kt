// Stand-in for the Intercom SDK (not served here).
package io.intercom.android.sdk.m5.data

/** An event that the messenger hands to a card view: its [name] and [data]. */
class IntercomEvent(val name: String, val data: Map<String, Any?>)
