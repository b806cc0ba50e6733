@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package q8

import com.facebook.UserSettingsManager

/** facebook-core's UserSettingsManager under its short name. */
object B_2 {
    /** Whether app events are logged automatically (facebook-core's setting). */
    @JvmStatic
    fun c(): Boolean = UserSettingsManager.getAutoLogAppEventsEnabled()
}
