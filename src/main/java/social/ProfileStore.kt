/*
 * Holds the signed-in user's profile in memory and can mirror it as JSON in private
 * SharedPreferences; one shared instance is made lazily.
 */
package social

import com.facebook.Profile

/** Keeps the signed-in user's profile. */
class ProfileStore {
    /**
     * Volatile so a profile set on one thread is seen on others.
     */
    @Volatile
    var currentProfile: Profile? = null
        /**
         * Only setCurrentProfile changes it.
         */
        private set

    /** Sets the current profile; with [writeToCache] it is also kept in the app's preferences. */
    fun setCurrentProfile(profile: Profile?, writeToCache: Boolean) {
        // Set before the cache write, so if SdkConfig is uninitialized and throws, memory already
        // holds the new profile.
        currentProfile = profile
        if (writeToCache) {
            val preferences = SdkConfig.getApplicationContext()
                .getSharedPreferences(CACHE_NAME, android.content.Context.MODE_PRIVATE)
            if (profile == null) {
                // A null profile removes the cached entry instead of writing one.
                preferences.edit().remove(CACHE_KEY).apply()
            } else {
                preferences.edit().putString(CACHE_KEY, profile.toJSONObject().toString()).apply()
            }
        }
    }

    companion object {
        private const val CACHE_NAME = "social.ProfileStore"
        private const val CACHE_KEY = "current_profile"
        /**
         * Created on the first getInstance call.
         */
        private val store by lazy { ProfileStore() }

        fun getInstance(): ProfileStore = store
    }
}
