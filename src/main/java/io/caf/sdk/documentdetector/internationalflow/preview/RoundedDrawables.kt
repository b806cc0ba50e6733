package io.caf.sdk.documentdetector.internationalflow.preview

import androidx.core.graphics.drawable.i_2

/** Rounds the corners by the radius. */
internal fun i_2.e(cornerRadius: Float) = setCornerRadius(cornerRadius)
