// Stand-in for the Intercom SDK (served as intercom-sdk-base, whose classes lack these short names).
package io.intercom.android.sdk.m5.push.ui

/** A conversation that a push notification shows. */
class IntercomPushConversation(val conversationId: String)
