package com.jallelor.sdk.core.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.jallelor.sdk.core.geometry.AspectGeometry

/** The oval the face goes in: a stroke of [strokeColor] round the box of [AspectGeometry.makeRect], [surroundColor] around it. */
class HovalView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var strokeColor: Int = Color.WHITE
        set(value) {
            field = value
            invalidate()
        }

    var surroundColor: Int = Color.TRANSPARENT
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 8f }
    private val surroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDraw(canvas: Canvas) {
        val oval = AspectGeometry.makeRect(width, height)
        surroundPaint.color = surroundColor
        canvas.drawPath(Path().apply {
            fillType = Path.FillType.EVEN_ODD
            addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
            addOval(oval, Path.Direction.CW)
        }, surroundPaint)
        paint.color = strokeColor
        canvas.drawOval(oval, paint)
    }
}

/** The SDK's mark at the bottom of the screen. */
class LogoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)

/** The debug overlay over the preview (shown in debug builds only). */
class DebugOverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
