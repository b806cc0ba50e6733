package camera2

import android.graphics.Rect

/** Gives the sensor region the current zoom crops to. */
interface CropRegionProvider {
    fun cropSensorRegion(): Rect
}
