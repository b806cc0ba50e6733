package notifications

import android.content.Context

/** Handles a push notification of a type. */
fun interface CameraState {
    fun handle(context: Context, type: NotificationType)
}
