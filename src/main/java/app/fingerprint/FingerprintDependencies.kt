/*
 * Captures, once at construction, the device data a fingerprint client reads: the package name, a
 * private preferences file, build and OS values, system services, display metrics, locale and the
 * app's files directory. Several slots are set to null.
 */
package app.fingerprint

import android.content.ContentResolver
import android.content.Context
import android.hardware.SensorManager
import android.os.Build
import android.os.UserManager
import java.util.Locale

/** What the fingerprint client reads from the device, taken from [context]. */
class FingerprintDependencies(context: Context) {
    @JvmField val identifiers: Any? = context.packageName
    @JvmField val cache: Any? = context.getSharedPreferences("fingerprint_cache", Context.MODE_PRIVATE)
    /**
     * Build.VERSION.RELEASE is a platform type; the elvis makes an empty string the fallback when
     * it is null.
     */
    @JvmField val versionName: String = Build.VERSION.RELEASE ?: ""
    @JvmField val contentResolver: ContentResolver = context.contentResolver
    @JvmField val packageManager: Any? = context.packageManager
    @JvmField val sensorManager: Any? = context.getSystemService(SensorManager::class.java)
    @JvmField val userManager: Any? = context.getSystemService(UserManager::class.java)
    @JvmField val hardwareInfo: Any? = Build.HARDWARE
    @JvmField val osInfo: Any? = Build.VERSION.SDK_INT
    @JvmField val cpuInfo: Any? = Build.SUPPORTED_ABIS.toList()
    @JvmField val displayInfo: Any? = context.resources.displayMetrics
    @JvmField val batteryInfo: Any? = null
    @JvmField val cameraInfo: Any? = null
    @JvmField val contextInfo: Any? = context.applicationInfo
    @JvmField val storageInfo: Any? = context.filesDir
    @JvmField val inputInfo: Any? = context.resources.configuration.keyboard
    @JvmField val codecInfo: Any? = null
    @JvmField val deviceStateInfo: Any? = null
    @JvmField val localeInfo: Any? = Locale.getDefault()
    @JvmField val settingsInfo: Any? = null
    @JvmField val tag: String = "fingerprint"
    @JvmField val idRange: IntRange = 0..99
    /**
     * Reads from the same app files directory that storageInfo holds.
     */
    @JvmField val fileReader = DirectoryReader(context.filesDir.path)
    @JvmField val gpuInfo: Any? = null

    companion object {
        /**
         * One map for the whole process, shared by every instance and not tied to any context.
         */
        @JvmField val sharedState = HashMap<String, Any?>()
    }
}
