package transforms

import android.graphics.Bitmap
import geometry.Spacing

/** A draw block's cached values: the handle's radius, its image and the filter it is tinted with. */
class Transform(val radius: Float, val image: Bitmap, val filter: Spacing)
