/*
 * Reads the device's Android API level once, when the object is first used.
 */
package media

import android.os.Build

object DeviceInfo {
    @JvmField
    val SDK_INT: Int = Build.VERSION.SDK_INT
}
