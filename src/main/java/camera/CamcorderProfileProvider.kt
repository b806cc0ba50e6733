package camera

import android.media.CamcorderProfile

/** Looks up the recording profiles a camera offers. */
interface CamcorderProfileProvider {
    fun hasProfile(cameraId: Int, quality: Int): Boolean

    fun wallClock(cameraId: Int, quality: Int): CamcorderProfile?
}
