// Stand-in for the Intercom SDK (served as intercom-sdk-base, whose classes lack these short names).
package io.intercom.android.sdk.m5.push

import io.intercom.android.sdk.m5.push.ui.IntercomPushConversation

object IntercomNotificationHandler {
    /** Whether [other] is the same conversation as [conversation]. */
    @JvmStatic
    fun b(conversation: IntercomPushConversation, other: IntercomPushConversation): Boolean =
        conversation.conversationId == other.conversationId
}
