// Stand-in for the Intercom SDK (not served here).
package io.intercom.android.sdk.m5.push

import io.intercom.android.sdk.m5.push.ui.IntercomPushConversation

object IntercomNotificationHandler {
    /** Whether [other] is the same conversation as [conversation]. */
    @JvmStatic
    fun b(conversation: IntercomPushConversation, other: IntercomPushConversation): Boolean =
        conversation.conversationId == other.conversationId
}
