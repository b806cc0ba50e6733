package bundles

import android.os.Bundle
import java.util.Date

object PortChecker {
    @JvmStatic
    fun isNullOrEmpty(value: String?): Boolean = value == null || value.isEmpty()

    /**
     * A date from seconds in [bundle] under [key] (a Long or a numeric String) added to [dateBase]'s
     * time; 0 seconds means no expiry (Date(Long.MAX_VALUE)). Null when the value is missing or not a number.
     */
    @JvmStatic
    fun getDate(bundle: Bundle?, key: String, dateBase: Date): Date? {
        val value = bundle?.get(key)
        val seconds = when (value) {
            is Long -> value
            is String -> value.toLongOrNull() ?: return null
            else -> return null
        }
        return if (seconds == 0L) Date(Long.MAX_VALUE) else Date(dateBase.time + seconds * 1000L)
    }
}
