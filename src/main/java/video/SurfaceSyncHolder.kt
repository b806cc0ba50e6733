package video

import android.window.SurfaceSyncGroup

/** Holds the sync group of the current surface change. */
class SurfaceSyncHolder {
    @JvmField
    var syncGroup: SurfaceSyncGroup? = null
}
