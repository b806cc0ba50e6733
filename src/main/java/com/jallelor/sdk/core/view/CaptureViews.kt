package com.jallelor.sdk.core.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** The oval the face goes in: a stroke of [strokeColor] over the 3:4 box centred in the view. */
class HovalView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var strokeColor: Int = Color.WHITE
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 8f }

    override fun onDraw(canvas: Canvas) {
        val ovalWidth = width * 0.6f
        val ovalHeight = ovalWidth * 4f / 3f
        paint.color = strokeColor
        canvas.drawOval(RectF((width - ovalWidth) / 2, (height - ovalHeight) / 2, (width + ovalWidth) / 2, (height + ovalHeight) / 2), paint)
    }
}

/** The SDK's mark at the bottom of the screen. */
class LogoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)

/** The debug overlay over the preview (shown in debug builds only). */
class DebugOverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
