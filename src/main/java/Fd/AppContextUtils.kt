/*
 * Hands a wrapped JSON element to CoreUtils to read a Connectivity.
 */
package Fd

import app.support.util.CoreUtils
import com.google.gson.r_2
import m8.Connectivity

object AppContextUtils {
    @JvmStatic
    fun parseConnectivity(jsonObject: r_2): Connectivity = CoreUtils.parseConnectivity(jsonObject)
}
