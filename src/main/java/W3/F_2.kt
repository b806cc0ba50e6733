package W3

import android.os.Bundle

/** A navigation destination with its default arguments. */
open class F_2(@JvmField val defaults: Bundle? = null) {
    /** The destination's defaults with [args] put over them. */
    fun a(args: Bundle?): Bundle? {
        if (defaults == null && args == null) return null
        val merged = Bundle()
        defaults?.let { merged.putAll(it) }
        args?.let { merged.putAll(it) }
        return merged
    }
}
