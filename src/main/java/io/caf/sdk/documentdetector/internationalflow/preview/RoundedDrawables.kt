package io.caf.sdk.documentdetector.internationalflow.preview

import androidx.core.graphics.drawable.RoundedBitmapDrawable

/** Rounds the corners by the radius. */
internal fun RoundedBitmapDrawable.e(cornerRadius: Float) = setCornerRadius(cornerRadius)
