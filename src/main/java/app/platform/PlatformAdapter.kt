/*
 * One class stands in for many small SDK callbacks and factories: the integer kind chosen at
 * construction steers the few methods that must differ, while most overrides do nothing, return a
 * constant, or forward straight to a platform call such as SystemClock, CamcorderProfile or
 * System.currentTimeMillis. Kind 2 changes equals, hashCode, toString and clone together, and
 * kinds 23 to 25 choose which JCA engine getInstance builds. The companion adds two stateless
 * helpers. Two instance methods read SDK singletons, and one of them lazily creates a singleton
 * while holding a lock on the adapter.
 */
package app.platform

import android.content.Context
import android.graphics.Path
import android.media.CamcorderProfile
import android.net.Uri
import android.os.SystemClock
import android.util.Log
import broadcast.BroadcastManager
import cachekey.CacheKey
import cachewriter.CacheWriter
import camera.CamcorderProfileProvider
import clock.Clock
import com.facebook.Profile
import corruption.CorruptionException
import corruption.CorruptionHandler
import crypto.EngineFactory
import diskcache.DiskCache
import java.io.File
import java.io.InputStream
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Signature
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.NoSuchPaddingException
import listeners.TokenListener
import loader.ImageUrl
import loader.Loader
import loader.LoaderFactory
import loader.MultiLoaderFactory
import loader.StreamLoader
import options.Options
import org.json.JSONObject
import app.sync.MessageQueue
import pushcore.PushConstants
import pushcore.PushType
import sdk.SdkCore
import settings.AppSettingsManager
import settings.ErrorClassification
import settings.KeyCharMap
import settings.PortScanRequest
import social.MeRequestCallback
import social.ProfileStore
import social.SdkConfig
import social.SdkException
import social.TokenManager
import time.TimeProvider
import timing.TimeSource
import tokencache.TokenCache
import tracking.EventTracker

/**
 * Shared implementation of several small callbacks; [kind] selects the behaviour
 * of the methods that differ between them.
 */
class PlatformAdapter(val kind: Int) : TokenRefreshInfo, Clock, TimeSource, MeRequestCallback, PortScanRequest,
    EngineFactory, EventTracker, DiskCache, TimeProvider, CorruptionHandler, CamcorderProfileProvider,
    LoaderFactory {

    companion object {
        @JvmStatic
        fun notifyNewToken(context: Context?, token: String?) {
            // The loop and the debug log share one try, so a throw from any queue's cast or
            // listener ends the loop. The remaining queues and the debug log are then skipped and
            // the error is only logged; each listener reached gets the token with PushType.FCM.
            try {
                val pushType = PushType.FCM
                for (queue in MessageQueue.getInstances(context) as ArrayList<MessageQueue>) {
                    (queue.core.listener as TokenListener).onNewToken(token, pushType)
                }
                KeyCharMap.debug("PushProvider", PushConstants.LOG_PREFIX + "New token received from FCM - " + token)
            } catch (t: Throwable) {
                KeyCharMap.error("PushProvider", PushConstants.LOG_PREFIX + "Error onNewToken", t)
            }
        }

        @JvmStatic
        fun createLinePath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            // The path is new, so moveTo opens its only contour and lineTo adds one straight
            // segment to the end point.
            val path = Path()
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            return path
        }
    }

    override fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()

    override fun onCreate(context: Context?) {
    }

    override fun updateProperties(properties: Map<*, *>) {
    }

    // Kind 2 behaves like a null placeholder object.
    @Throws(CloneNotSupportedException::class)
    fun clone(): Any = when (kind) {
        2 -> this
        else -> throw CloneNotSupportedException()
    }

    /**
     * Kind 23 builds a Cipher, 24 a KeyFactory, 25 a Mac and every other kind a Signature, and a
     * null provider uses the single-argument lookup over installed providers. For example, kind 25
     * with "HmacSHA256" and no provider returns Mac.getInstance("HmacSHA256"), and an unknown
     * algorithm surfaces as one of the declared checked exceptions.
     */
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun getInstance(algorithm: String?, provider: Provider?): Any = when (kind) {
        23 -> if (provider == null) Cipher.getInstance(algorithm) else Cipher.getInstance(algorithm, provider)
        24 -> if (provider == null) KeyFactory.getInstance(algorithm) else KeyFactory.getInstance(algorithm, provider)
        25 -> if (provider == null) Mac.getInstance(algorithm) else Mac.getInstance(algorithm, provider)
        else -> if (provider == null) Signature.getInstance(algorithm) else Signature.getInstance(algorithm, provider)
    }

    override fun trackEvent(key: String?, label: String?, detail: String?, extraInfo: Map<*, *>) {
    }

    /**
     * For kind 2 an instance equals null and itself, matching hashCode 0 and toString "null"
     * below; other kinds keep identity equality from Any.
     */
    override fun equals(other: Any?): Boolean = when (kind) {
        2 -> other == null || other === this
        else -> super.equals(other)
    }

    override fun wallClock(cameraId: Int, quality: Int): CamcorderProfile? = CamcorderProfile.get(cameraId, quality)

    override fun onFailure(error: SdkException?) {
        Log.e("Profile", "Got unexpected exception: $error")
    }

    override fun getVersion(): String = ""

    override fun onSuccess(json: JSONObject?) {
        // Returns before touching the profile store when the JSON or its id is missing. Otherwise
        // each name field is read with optString, link and picture become Uris only when non-null,
        // and the profile is then stored as current.
        val userId = json?.optString("id")
        if (json == null || userId == null) {
            Log.w("Profile", "No user ID returned on Me request")
            return
        }
        val link = json.optString("link")
        val picture = json.optString("profile_picture", null)
        val profile = Profile(
            userId,
            json.optString("first_name"),
            json.optString("middle_name"),
            json.optString("last_name"),
            json.optString("name"),
            if (link != null) Uri.parse(link) else null,
            if (picture != null) Uri.parse(picture) else null
        )
        ProfileStore.Companion.getInstance().setCurrentProfile(profile, true)
    }

    override fun hashCode(): Int = when (kind) {
        2 -> 0
        else -> super.hashCode()
    }

    override fun updateValue(value: String) {
    }

    override fun wallClockMillis(): Long = System.currentTimeMillis()

    /**
     * The loader comes from the factory's ImageUrl-to-InputStream loader, wrapped in a
     * StreamLoader.
     */
    override fun build(factory: MultiLoaderFactory): Loader =
        StreamLoader(factory.create(ImageUrl::class.java, InputStream::class.java), 1)

    override fun log(message: String?) {
    }

    override fun register(sdkCore: SdkCore, context: Context) {
    }

    override fun grantType(): String = "ig_refresh_token"

    override fun nowMillis(): Long = System.currentTimeMillis()

    /**
     * Rethrows the given exception instead of recovering, so the declared Any result is never
     * produced.
     */
    override fun handleCorruption(exception: CorruptionException): Any = throw exception

    override fun hasProfile(cameraId: Int, quality: Int): Boolean = CamcorderProfile.hasProfile(cameraId, quality)

    override fun createOptions(): Options = Options()

    override fun graphPath(): String = "refresh_access_token"

    override fun toString(): String = when (kind) {
        2 -> "null"
        else -> super.toString()
    }

    // Nothing is cached on disk.
    override fun getInputStream(key: CacheKey?): File? = null

    override fun put(key: CacheKey?, writer: CacheWriter?) {
    }

    @Synchronized
    fun errorClassification(): ErrorClassification {
        // Falls back to the default classification when no settings exist for the current
        // application ID, and the whole lookup runs synchronized on this adapter.
        val settings = AppSettingsManager.getSettings(SdkConfig.getApplicationId())
            ?: return ErrorClassification.Companion.getDefault()
        return settings.errorClassification
    }

    fun sharedPreferences(): TokenManager {
        // This is double-checked creation of the shared TokenManager. The unsynchronized read
        // serves the common case, and the second read inside the lock makes threads locking this
        // adapter create at most one instance before it is stored in TokenManager.instance.
        val current = TokenManager.instance
        if (current == null) {
            return synchronized(this) {
                var created = TokenManager.instance
                if (created == null) {
                    val broadcastManager = BroadcastManager.getInstance(SdkConfig.getApplicationContext())
                    val cache = TokenCache(1)
                    created = TokenManager(broadcastManager, cache)
                    TokenManager.instance = created
                }
                created
            }
        }
        return current
    }
}
