// Stand-in for the Intercom SDK (not served here).
package io.intercom.android.sdk.m5.push.ui

/** A conversation that a push notification shows. */
class IntercomPushConversation(val conversationId: String)
