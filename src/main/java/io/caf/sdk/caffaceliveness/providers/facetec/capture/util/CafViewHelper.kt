/*
 * Gives a view a solid rounded background from a color resource, choosing the corner radius by
 * view type: 40 for image views and progress bars, 20 for text views and their subclasses, 0
 * otherwise.
 */
package io.caf.sdk.caffaceliveness.providers.facetec.capture.util

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

private const val IMAGE_VIEW_RADIUS = 40f
private const val PROGRESS_BAR_RADIUS = 40f
private const val TEXT_VIEW_RADIUS = 20f
private const val DEFAULT_RADIUS = 0f

internal fun View?.setCafBackgroundColor(@ColorRes colorResId: Int) {
    // A null receiver is ignored without error.
    this?.let { targetView ->
        val radius = when (targetView) {
            is ImageView -> IMAGE_VIEW_RADIUS
            is ProgressBar -> PROGRESS_BAR_RADIUS
            is TextView -> TEXT_VIEW_RADIUS
            else -> DEFAULT_RADIUS
        }
        // A new drawable is built per call, so views never share one background.
        val drawable = GradientDrawable().apply {
            cornerRadius = radius
            setColor(ContextCompat.getColor(targetView.context, colorResId))
        }
        targetView.background = drawable
    }
}
