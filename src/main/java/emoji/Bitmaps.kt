package emoji

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import app.dispatch.FontMetadataLoader

object Bitmaps {
    /** The font config of the system's emoji font provider, or null when the device has none. */
    @JvmStatic
    fun callback(context: Context): FontConfig? {
        val provider = context.packageManager
            .queryIntentContentProviders(Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)
            .mapNotNull { it.providerInfo }
            .firstOrNull { (it.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0 }
            ?: return null
        return FontConfig(FontMetadataLoader(context, provider.authority, provider.packageName))
    }
}
