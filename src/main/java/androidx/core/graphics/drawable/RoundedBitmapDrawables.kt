package androidx.core.graphics.drawable

import android.content.res.Resources
import android.graphics.Bitmap

/** A rounded drawable of the bitmap. */
fun h_2(res: Resources, bitmap: Bitmap?): RoundedBitmapDrawable = RoundedBitmapDrawableFactory.create(res, bitmap)
