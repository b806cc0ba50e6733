/*
 * Wraps a single TextView in a FrameLayout for titles. Its first text comes from the titleText XML
 * attribute, and setText and setColorConfiguration change the text and its color afterwards.
 */
package io.caf.sdk.designsystem.components.text

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import io.caf.sdk.commons.CafColorConfiguration
import io.caf.sdk.designsystem.R
import io.caf.sdk.designsystem.util.convertStringColorToColor

class CafTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val tvTitle: TextView

    init {
        inflate(context, R.layout.caf_view_title, this)

        tvTitle = findViewById(R.id.tvTitleView)

        // The styled attributes are read only when an AttributeSet is given, and the TypedArray is
        // recycled right after its one read.
        attrs?.let {
            val typeArray = context.obtainStyledAttributes(attrs, R.styleable.CafTitleView)
            tvTitle.text = typeArray.getString(R.styleable.CafTitleView_titleText)
            typeArray.recycle()
        }
    }

    fun setColorConfiguration(colorConfig: CafColorConfiguration?) {
        colorConfig?.let {
            // contentColor is a string parsed by convertStringColorToColor; when it is null the
            // text keeps its layout color.
            it.contentColor?.let { contentColor ->
                tvTitle.setTextColor(convertStringColorToColor(contentColor))
            }
        }
    }

    fun setText(title: String) {
        tvTitle.text = title
    }
}
