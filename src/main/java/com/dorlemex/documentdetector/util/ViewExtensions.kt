/*
 * Applies hex colors from a CafColorConfiguration to views, maps booleans to icons and visibility,
 * computes a power-of-two bitmap sample size, and loads step illustrations. Every color string
 * passes through convertStringColorToColor, which returns black or white instead of throwing, and
 * most apply helpers also swallow exceptions so a bad value leaves the view as it was. loadImage
 * downloads remote images on Dispatchers.IO inside the context's lifecycleScope, then sets the
 * result back on that scope's main dispatcher.
 */
package com.dorlemex.documentdetector.util

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.dorlemex.documentdetector.R
import com.dorlemex.documentdetector.input.DocumentDetectorStep

import io.caf.sdk.commons.CafColorConfiguration

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.net.URL

/**
 * Reads only outHeight and outWidth, so they must already be filled in. The factor doubles while
 * both halved sides stay at least 400: 1600x1200 halves to 800x600, 800>=400 and 600>=400 give 2,
 * then 300<400 stops, returning 2.
 */
internal fun calculateInSampleSize(options: BitmapFactory.Options): Int {
    val height = options.outHeight
    val width = options.outWidth
    var inSampleSize = 1

    if (height > 400 || width > 400) {
        val halfHeight = height / 2
        val halfWidth = width / 2
        while (halfHeight / inSampleSize >= 400 &&
            halfWidth / inSampleSize >= 400
        ) {
            inSampleSize *= 2
        }
    }

    return inSampleSize
}

val HTTP_URL_REGEX = Regex("https?://")

/**
 * Kotlin prefers an overload that needs no default arguments, so applyBackground(cfg) resolves
 * here and the shape-based overload below runs only when shapeResId is passed.
 */
internal fun View.applyBackground(cfg: CafColorConfiguration) {
    cfg.backgroundColor?.convertStringColorToColor()?.let {
        setBackgroundColor(it)
    }
}

internal fun Button.applyPrimary(
        cfg: CafColorConfiguration,
        @DrawableRes shapeResId: Int = R.drawable.rounded_button,
        cornerRadius: Float = 20f
) {
    cfg.primaryColor?.let { hex ->
        try {
            val color = hex.convertStringColorToColor()
            backgroundTintList = ColorStateList.valueOf(color)
            // mutate() gives this view its own drawable state, so recoloring does not change other
            // users of the same resource; a non-gradient resource is replaced by a new rounded
            // GradientDrawable.
            val drawable = context.getDrawable(shapeResId)?.mutate() as? GradientDrawable
                    ?: GradientDrawable().apply {
                        this.cornerRadius = cornerRadius
                    }
            drawable.setColor(color)
            background = drawable
        } catch (_: Exception) {

        }
    }
}

internal fun loadDrawable(context: Context, drawableId: Int): Drawable? {
    return context.getDrawable(drawableId)
}


/**
 * No fallback here: if the resource is not a GradientDrawable, the view's background stays
 * unchanged.
 */
internal fun View.applyBackground(
        cfg: CafColorConfiguration,
        @DrawableRes shapeResId: Int = R.drawable.popup_rounded_corner_caf
) {
    cfg.backgroundColor?.let { hex ->
        val drawable = context.getDrawable(shapeResId)?.mutate() as? GradientDrawable
        drawable?.let {
            it.setColor(hex.convertStringColorToColor())
            background = it
        }
    }
}

internal fun ProgressBar.applyPrimary(cfg: CafColorConfiguration) {
    cfg.primaryColor?.let { hex ->
        try {
            indeterminateTintList = ColorStateList.valueOf(hex.convertStringColorToColor())
        } catch (_: Exception) {

        }
    }
}

internal fun View.applyBackgroundDialog(
        cfg: CafColorConfiguration,
        @DrawableRes shapeResId: Int = R.drawable.popup_rounded_corner_caf
) {
    // Without a gradient shape the dialog gets plain white, and both configured dialog colors are
    // ignored.
    val drawable = context.getDrawable(shapeResId)?.mutate() as? GradientDrawable

    if (drawable != null) {
        cfg.dialogBackgroundColor?.let { hex ->
            try {
                drawable.setColor(hex.convertStringColorToColor())
            } catch (_: Exception) {

            }
        }
        // setStroke takes pixels, so the border is 4 px at any density; the trailing elvis fires
        // only when dialogBorderColor is null, since the let block otherwise yields Unit.
        cfg.dialogBorderColor?.let { hex ->
            try {
                drawable.setStroke(4, hex.convertStringColorToColor())
            } catch (_: Exception) {
                drawable.setStroke(4, Color.parseColor("#1FD660"))
            }
        } ?: drawable.setStroke(4, Color.parseColor("#1FD660"))
        background = drawable
    } else {
        setBackgroundColor(Color.WHITE)
    }
}

internal fun TextView.applyContent(cfg: CafColorConfiguration) {
    cfg.contentColor?.let { hex ->
        try {
            setTextColor(hex.convertStringColorToColor())
        } catch (_: Exception) {

        }
    }
}

/**
 * The secondary color goes to the text, not the button background.
 */
internal fun Button.applySecondary(cfg: CafColorConfiguration) {
    cfg.secondaryColor?.let { hex ->
        try {
            setTextColor(hex.convertStringColorToColor())
        } catch (_: Exception) {

        }
    }
}

/**
 * Examples: blank becomes #000000 (black), FF0000 becomes #FF0000, and #FFF has length 4 and
 * yields black, while #GGGGGG passes the length check but makes parseColor throw and yields white.
 */
internal fun String.convertStringColorToColor(): Int {
    return try {
        var c = this
        if (c.isBlank()) c = "#000000"
        if (!c.startsWith("#")) c = "#$c"
        // Aceita #RRGGBB ou #AARRGGBB
        if (c.length == 7 || c.length == 9) Color.parseColor(c) else Color.parseColor("#000000")
    } catch (_: Exception) {
        Color.WHITE
    }
}

 internal fun getIconDrawableFromBoolean(value: Boolean): Int = if(value){
     R.drawable.ic_success_icon
 } else {
     R.drawable.ic_failure_icon
 }

 internal fun getVisibilityFromBoolean(value: Boolean): Int = if(value) View.VISIBLE else View.GONE

 internal fun ImageView.loadImage(context: Context, step: DocumentDetectorStep){
    val stringIllustration = step.stringIllustration
    val isUrl = stringIllustration?.contains(HTTP_URL_REGEX)

    // isUrl is null when stringIllustration is null, which takes the local-resource branch.
    if (isUrl == true) {
        // A context that is not a LifecycleOwner skips loading entirely, leaving the current
        // image.
        val lifecycleOwner = context as? LifecycleOwner
        lifecycleOwner?.lifecycleScope?.launch {
            // A bad URL, a network error or an undecodable stream all end as null here, which
            // selects the local illustration below.
            val bitmap = withContext(Dispatchers.IO) {
                try {
                    URL(step.stringIllustration).openStream().use { BitmapFactory.decodeStream(it) }
                } catch (e: Exception) {
                    null
                }
            }
            if (bitmap != null) {
                setImageBitmap(bitmap)
            } else {
                // Falha ao baixar: usa a ilustração local do passo
                val drawable = loadDrawable(context, step.illustration)
                setImageDrawable(drawable ?: context.getDrawable(step.illustration))
            }
        }
    } else {
        // getIdentifier returns 0 when no drawable has that name; step.illustration is used then
        // and when the name is null.
        val resourceId = stringIllustration?.let {
            context.resources.getIdentifier(
                it, "drawable", context.packageName
            )
        }?.takeIf { it != 0 } ?: step.illustration
        val drawable = loadDrawable(context, resourceId)

        if (drawable != null) {
            setImageDrawable(drawable)
        } else {
            setImageDrawable(context.getDrawable(resourceId))
        }
    }

 }

 /**
  * color is a color resource id resolved through getColor, not a color int, and any existing
  * background is replaced.
  */
 internal fun setCafBackgroundColor(view: View?, @ColorRes color: Int) {
    if(view==null) return
    val drawable = GradientDrawable().apply {
        // Order matters: Button and EditText are TextView subclasses and get 20f, while views
        // matching no branch get square corners.
        cornerRadius = when (view) {
            is ImageView, is ProgressBar -> {
                40f
            }

            is TextView -> 20f
            else -> 0f
        }
        setColor(view.context.getColor(color))
    }
    view.background = drawable
}
