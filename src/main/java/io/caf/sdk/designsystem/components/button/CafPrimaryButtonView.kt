/*
 * Renders a primary action button with a loading spinner, swapping between caller-set, theme and
 * disabled colors. The layout is inflated in init before the lazily looked-up button and progress
 * bar are first touched, so those lookups find the inflated children. Colors and the enabled flag
 * live in fields. configureButtonColors applies them on an enable change, and forceUpdate
 * reapplies them after a color configuration. showLoading swaps the label for the spinner and
 * back, and relies on buttonText holding the last text set.
 */
package io.caf.sdk.designsystem.components.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar

import compat.ContextResources

import io.caf.sdk.commons.CafColorConfiguration
import io.caf.sdk.designsystem.R
import io.caf.sdk.designsystem.util.convertStringColorToColor

class CafPrimaryButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val button: Button by lazy { findViewById(R.id.cafPrimaryButton) }
    private val progressBar: ProgressBar by lazy { findViewById(R.id.cafPrimaryButtonProgress) }
    private var textColor = ContextResources.getColor(context, R.color.caf_theme_secondary)
    private var backgroundColor = ContextResources.getColor(context, R.color.caf_theme_primary)
    private var buttonText = ""
    private var enabledState = true

    init {
        inflate(context, R.layout.caf_view_primary_button, this)

        // Styled attributes are read only when XML attributes exist; a view built in code keeps
        // the layout's own colors until setEnableButton or setColorConfiguration runs.
        attrs?.let { attributeSet ->
            val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CafPrimaryButtonView)
            val text = typedArray.getString(R.styleable.CafPrimaryButtonView_buttonText)
            val enabled = typedArray.getBoolean(R.styleable.CafPrimaryButtonView_buttonEnabled, true)
            configureButtonColors(enabled)

            setButtonText(text.orEmpty())
            typedArray.recycle()
        }
    }

    private fun configureButtonColors(enable: Boolean) {
        enabledState = enable
        // The local value shadows the field, so disabling never overwrites the configured
        // background and re-enabling brings it back.
        val backgroundColor = if (enable) {
            button.setTextColor(textColor)
            backgroundColor
        } else {
            button.setTextColor(ContextResources.getColor(context, R.color.caf_theme_lighter))
            ContextResources.getColor(context, R.color.caf_theme_disabled)
        }

        // mutate() gives this button its own drawable state, so setting its color does not tint
        // other users of shape_primary_button.
        val shape = ContextResources.getDrawable(context, R.drawable.shape_primary_button)?.mutate() as? GradientDrawable
        shape?.let {
            it.setColor(backgroundColor)
            button.background = it
            // isEnabled is only updated when the shape resolves to a GradientDrawable.
            button.isEnabled = enable
        }
    }

    private fun forceUpdate() {
        // While disabled, new colors are stored but not shown; they appear on the next
        // setEnableButton(true).
        if (!enabledState) return
        button.setTextColor(textColor)
        val shape = ContextResources.getDrawable(context, R.drawable.shape_primary_button)?.mutate() as? GradientDrawable
        shape?.let {
            it.setColor(backgroundColor)
            button.background = it
        }
    }

    val isLoading: Boolean
        get() = progressBar.visibility == View.VISIBLE

    fun setButtonOnClickListener(listener: OnClickListener) {
        button.setOnClickListener(listener)
    }

    fun setButtonText(text: String) {
        // Kept in a field so showLoading(false) can restore the label after clearing it.
        buttonText = text
        button.text = buttonText
    }

    fun setColorConfiguration(colorConfig: CafColorConfiguration?) {
        // A null configuration changes nothing; a null primary or secondary color keeps the
        // current value.
        colorConfig?.let {
            it.primaryColor?.let { color -> backgroundColor = convertStringColorToColor(color) }
            it.secondaryColor?.let { color ->
                textColor = convertStringColorToColor(color)
                // The spinner takes the text color so it matches the hidden label.
                progressBar.indeterminateTintList = ColorStateList.valueOf(textColor)
            }
            forceUpdate()
        }
    }

    fun setEnableButton(enabled: Boolean) {
        configureButtonColors(enabled)
        invalidate()
    }

    fun showLoading(show: Boolean) {
        if (show) {
            // The label is cleared and clicks are blocked while the spinner shows.
            button.text = ""
            button.isEnabled = false
            progressBar.visibility = View.VISIBLE
        } else {
            button.text = buttonText
            button.isEnabled = true
            progressBar.visibility = View.GONE
        }
    }
}
