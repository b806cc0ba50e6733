package app.sync

import android.content.Context
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.CoreState

/** One CleverTap SDK instance, as the push code sees it. */
class MessageQueue(private val api: CleverTapAPI) {
    val core: CoreState
        get() = api.coreState

    companion object {
        /** The instances created so far (the default one if none was). */
        @JvmStatic
        fun getInstances(context: Context?): ArrayList<MessageQueue>? =
            CleverTapAPI.getAvailableInstances(context)?.mapTo(ArrayList()) { MessageQueue(it) }

        /** The instance of the account [accountId], or null when there is none. */
        @JvmStatic
        fun forAccount(context: Context, accountId: String?): MessageQueue? =
            CleverTapAPI.getGlobalInstance(context, accountId)?.let { MessageQueue(it) }
    }
}
