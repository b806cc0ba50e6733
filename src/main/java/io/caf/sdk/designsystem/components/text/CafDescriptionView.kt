/*
 * A FrameLayout that inflates its own layout with one TextView. The TextView's first text comes
 * from the descriptionText XML attribute, and callers can later replace the text or recolor it
 * from a CafColorConfiguration.
 */
package io.caf.sdk.designsystem.components.text

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import io.caf.sdk.commons.CafColorConfiguration
import io.caf.sdk.designsystem.R
import io.caf.sdk.designsystem.util.convertStringColorToColor

class CafDescriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val tvDescription: TextView

    init {
        inflate(context, R.layout.caf_view_description, this)

        tvDescription = findViewById(R.id.tvDescriptionView)

        // This runs only when the view is inflated from XML. If the attribute is absent, getString
        // returns null and the TextView shows no text.
        attrs?.let {
            val typeArray = context.obtainStyledAttributes(attrs, R.styleable.CafDescriptionView)
            tvDescription.text = typeArray.getString(R.styleable.CafDescriptionView_descriptionText)
            typeArray.recycle()
        }
    }

    fun setColorConfiguration(colorConfig: CafColorConfiguration?) {
        colorConfig?.let {
            // A null config or a null contentColor leaves the current text color as the layout set
            // it.
            it.contentColor?.let { contentColor ->
                tvDescription.setTextColor(convertStringColorToColor(contentColor))
            }
        }
    }

    fun setText(title: String) {
        tvDescription.text = title
    }
}
