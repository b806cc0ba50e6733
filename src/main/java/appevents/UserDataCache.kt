package appevents

import android.os.Bundle
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/** The user data sent with app events, kept in memory and persisted as JSON under a key each. */
object UserDataCache {
    @JvmField
    val initialized = AtomicBoolean(false)

    @JvmField
    val userData: MutableMap<String, String> = ConcurrentHashMap()

    @JvmField
    val internalUserData: MutableMap<String, String> = ConcurrentHashMap()

    /** What [persist] stored, by key. */
    @JvmField
    val persisted: MutableMap<String, String> = ConcurrentHashMap()

    @JvmStatic
    fun initStore() {
        initialized.set(true)
    }

    /** Takes the bundle's string values; an empty value removes the key. */
    @JvmStatic
    fun updateUserData(bundle: Bundle) {
        for (key in bundle.keySet()) {
            val value = bundle.get(key)?.toString()
            if (value.isNullOrEmpty()) userData.remove(key) else userData[key] = value
        }
    }

    @JvmStatic
    fun persist(key: String, value: String) {
        persisted[key] = value
    }
}
