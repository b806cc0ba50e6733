package compat

import android.window.SurfaceSyncGroup

object ListFactory {
    /** A new surface sync group. */
    @JvmStatic
    fun create(): SurfaceSyncGroup = SurfaceSyncGroup("exo-sync-b")
}
