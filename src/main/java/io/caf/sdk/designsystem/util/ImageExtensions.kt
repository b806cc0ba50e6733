package io.caf.sdk.designsystem.util

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.widget.ImageView
import io.caf.sdk.commons.R
import java.net.URL
import kotlin.concurrent.thread

/**
 * Shows the image that the text names: an http(s) URL (loaded off the main thread), a drawable
 * resource id or name, or base64 image data (with or without a "data:...;base64," prefix).
 * Anything that can't be shown is handed to onError, on the view's thread.
 */
fun setImageToImageView(image: String, imageView: ImageView, onError: (Exception) -> Unit) {
    if (image.startsWith("http://") || image.startsWith("https://")) {
        thread {
            try {
                val bitmap = URL(image).openStream().use { BitmapFactory.decodeStream(it) }
                    ?: throw notFound(imageView)
                imageView.post { imageView.setImageBitmap(bitmap) }
            } catch (e: Exception) {
                imageView.post { onError(e) }
            }
        }
        return
    }
    try {
        val context = imageView.context
        val resId = image.toIntOrNull()
            ?: context.resources.getIdentifier(image, "drawable", context.packageName)
        if (resId != 0) {
            imageView.setImageDrawable(context.getDrawable(resId))
        } else {
            imageView.setImageBitmap(decodeBase64(image) ?: throw notFound(imageView))
        }
    } catch (e: Exception) {
        onError(e)
    }
}

private fun decodeBase64(image: String): Bitmap? {
    val bytes = Base64.decode(image.substringAfter("base64,"), Base64.DEFAULT)
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
}

private fun notFound(imageView: ImageView) =
    Resources.NotFoundException(imageView.context.getString(R.string.drawable_not_found))
