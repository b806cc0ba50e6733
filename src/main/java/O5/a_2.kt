package O5

import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

/** The WebView provider as the app sees it: its features and its boundary objects. */
interface a_2 {
    fun e(): Array<String>?
    fun getStatics(): StaticsBoundaryInterface?
    fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface?
}
