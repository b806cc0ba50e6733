package compat

import android.content.Context
import androidx.core.content.ContextCompat

/** Permission checks on a context, handed on to AndroidX core. */
object ContextPermissions {
    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int =
        ContextCompat.checkSelfPermission(context, permission)
}
