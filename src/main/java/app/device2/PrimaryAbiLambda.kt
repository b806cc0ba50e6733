/*
 * Returns the device's most preferred ABI, the first entry of SUPPORTED_ABIS.
 */
package app.device2

import android.os.Build

object PrimaryAbiLambda : () -> String {
    override fun invoke(): String = Build.SUPPORTED_ABIS[0]
}
