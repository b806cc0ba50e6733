/*
 * Loads emoji font metadata by asking FontsContractCompat for the font on an executor that the
 * owner sets, and reports any failure to the callback.
 */
package app.dispatch

import android.content.Context
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat
import emoji.MetadataLoader
import logging.CameraLog
import java.util.concurrent.Executor

/** Fetches the emoji font from the provider at [authority] on [executor], set under [lock] before loading. */
class FontMetadataLoader(
    private val context: Context,
    private val authority: String,
    private val packageName: String,
) : MetadataLoader {
    /**
     * Guards executor, which may be set from another thread than the one calling load.
     */
    @JvmField
    val lock = Any()

    /**
     * Must be set under lock before load is called.
     */
    @JvmField
    var executor: Executor? = null

    override fun load(callback: CameraLog) {
        // Reads executor once under lock, so a later change does not affect this load; while it is
        // null, load throws at once instead of queuing.
        val runOn = synchronized(lock) { executor } ?: throw IllegalStateException("No executor set")
        runOn.execute {
            try {
                val result = FontsContractCompat.fetchFonts(context, null,
                    FontRequest(authority, packageName, "emojicompat-emoji-font", emptyList()))
                // Either a non-OK status or an empty font list counts as a failed fetch.
                if (result.statusCode != FontsContractCompat.FontFamilyResult.STATUS_OK || result.fonts.isEmpty()) {
                    throw RuntimeException("fetchFonts failed (" + result.statusCode + ")")
                }
            } catch (e: Throwable) {
                // Both fetch errors and the exception thrown above reach the callback here, on the
                // executor's thread.
                callback.error(e)
            }
        }
    }
}
