/*
 * Renders a card with an icon, title and description on a rounded background with a thin border,
 * each colored from theme defaults or a caller-supplied configuration. Text and icon come from XML
 * attributes in init or from the setters afterwards. All colors are held in four fields, and
 * updateColors paints every view and the background from them. It runs once after XML inflation
 * and again whenever a color configuration is applied.
 */
package io.caf.sdk.designsystem.components.card

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import compat.ContextResources

import io.caf.sdk.commons.CafColorConfiguration
import io.caf.sdk.designsystem.R
import io.caf.sdk.designsystem.util.convertStringColorToColor
import io.caf.sdk.designsystem.util.setImageToImageView

class CafCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val iconView: ImageView by lazy { findViewById(R.id.cafCardIcon) }
    private val titleView: TextView by lazy { findViewById(R.id.cafCardTitle) }
    private val descriptionView: TextView by lazy { findViewById(R.id.cafCardDescription) }

    private var baseColor = ContextResources.getColor(context, R.color.caf_theme_primary)
    private var textColor = ContextResources.getColor(context, R.color.caf_theme_content)
    private var backgroundColor = ContextResources.getColor(context, R.color.caf_theme_background)
    private var borderColor = ContextResources.getColor(context, R.color.caf_theme_medium)

    init {
        inflate(context, R.layout.caf_view_card, this)

        attrs?.let { attributeSet ->
            val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CafCardView)
            val title = typedArray.getString(R.styleable.CafCardView_cardTitle)
            val description = typedArray.getString(R.styleable.CafCardView_cardDescription)
            // A resource id of 0 means no icon attribute was given, so the layout's own icon is
            // left in place.
            val iconResId = typedArray.getResourceId(
                R.styleable.CafCardView_cardIcon,
                0
            )
            if (iconResId != 0) {
                iconView.setImageResource(iconResId)
            }
            titleView.text = title.orEmpty()
            descriptionView.text = description.orEmpty()
            typedArray.recycle()
        }
    }

    private fun updateColors() {
        // The icon is tinted with the primary color, and the title and description share the
        // content color.
        iconView.setColorFilter(baseColor)
        titleView.setTextColor(textColor)
        descriptionView.setTextColor(textColor)

        // The shape is mutated so the fill and stroke set here stay on this card and do not change
        // the shared shape_card drawable.
        val background = (ContextResources.getDrawable(context, R.drawable.shape_card)?.mutate() as? GradientDrawable)
        background?.let {
            it.setColor(backgroundColor)
            // 1dp border
            it.setStroke(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 1f, context.resources.displayMetrics
                ).toInt(),
                borderColor
            )
            setBackground(it)
        }
    }

    override fun onFinishInflate() {
        // onFinishInflate runs when the card itself is inflated from XML; a card created in code
        // gets no colors until setColorConfiguration is called.
        super.onFinishInflate()
        updateColors()
    }

    fun setCardDescription(description: String) {
        descriptionView.text = description
    }

    fun setCardIcon(icon: String) {
        // When the image fails to load, the callback only prints a message to standard output.
        setImageToImageView(icon, iconView) {
            println("Error loading image")
        }
    }

    fun setCardOnClickListener(listener: OnClickListener) {
        // The listener is set on the whole card, not on a child view.
        setOnClickListener(listener)
    }

    fun setCardTitle(title: String) {
        titleView.text = title
    }

    fun setColorConfiguration(colorConfig: CafColorConfiguration?) {
        // Each non-null color replaces its field and null ones keep their earlier value, then
        // every view is repainted from all four fields.
        colorConfig?.let {
            it.primaryColor?.let { color -> baseColor = convertStringColorToColor(color) }
            it.contentColor?.let { color -> textColor = convertStringColorToColor(color) }
            it.backgroundColor?.let { color -> backgroundColor = convertStringColorToColor(color) }
            it.mediumColor?.let { color -> borderColor = convertStringColorToColor(color) }
            updateColors()
        }
    }
}
