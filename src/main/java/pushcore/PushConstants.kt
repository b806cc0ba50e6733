package pushcore

object PushConstants {
    /** What starts the push provider's log lines about FCM. */
    @JvmField
    val LOG_PREFIX: String = com.clevertap.android.sdk.pushnotification.PushConstants.FCM_LOG_TAG
}
