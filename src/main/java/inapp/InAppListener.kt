package inapp

import com.clevertap.android.sdk.inapp.CTInAppNotification

/** Shows an in-app notification. */
fun interface InAppListener {
    fun display(notification: CTInAppNotification)
}
