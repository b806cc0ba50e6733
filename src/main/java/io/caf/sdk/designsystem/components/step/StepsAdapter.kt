/*
 * Binds a list of StepItem objects to rows that each show a number badge, a check image and the
 * step text. The adapter shares its list with the steps list view and reads each item's state
 * every time a row is bound. A pending item shows the number right away. A completed item
 * crossfades from the number to the check image. The context is captured in onCreateViewHolder and
 * later used to load the check drawable, so binding relies on RecyclerView creating a holder
 * first.
 */
package io.caf.sdk.designsystem.components.step

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import io.caf.sdk.designsystem.R
import java.util.Locale

class StepsAdapter(
    private val steps: List<StepItem>,
) : RecyclerView.Adapter<StepsAdapter.StepViewHolder>() {

    /**
     * Set in onCreateViewHolder. Reading it before any holder exists would throw, because it is
     * lateinit.
     */
    private lateinit var context: Context

    override fun onBindViewHolder(holder: StepViewHolder, position: Int) {
        val item = steps[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepViewHolder {
        context = parent.context
        val holderItem = LayoutInflater.from(context).inflate(
            R.layout.caf_step_item,
            parent,
            false,
        )
        return StepViewHolder(holderItem)
    }

    override fun getItemCount() = steps.size

    inner class StepViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvPendingNumber: TextView = itemView.findViewById(R.id.tvPendingNumber)
        private val imgCompleted: ImageView = itemView.findViewById(R.id.imgCompleted)
        private val tvStepText: TextView = itemView.findViewById(R.id.tvStepText)

        private fun crossfadeViews(viewToHide: View, viewToShow: View) {
            // A hidden number means the row already shows the check, so returning here keeps a
            // rebind of a completed row from replaying the fade.
            if (viewToHide.visibility == View.GONE) return

            val duration = 300L

            // Starts fully transparent so the fade-in below begins at 0.
            viewToShow.alpha = 0f
            viewToShow.visibility = View.VISIBLE

            // The two fades run one after the other, 300 ms out and then 300 ms in, so the swap
            // takes about 600 ms.
            viewToHide.animate()
                .alpha(0f)
                .setDuration(duration)
                .withEndAction {
                    viewToHide.visibility = View.GONE

                    viewToShow.animate()
                        .alpha(1f)
                        .setDuration(duration)
                        .start()
                }
                .start()
        }

        private fun setImageCompleted(item: StepItem) {
            // Mutated so that tinting this row's layers does not change the shared state of
            // drawables loaded from the same resource for other rows.
            val layerDrawable = AppCompatResources.getDrawable(
                context,
                R.drawable.step_completed_layer_vector,
            )?.mutate() as? LayerDrawable

            layerDrawable?.let { layer ->
                val backgroundLayer = layer.findDrawableByLayerId(R.id.step_completed_layer_background)
                // Each layer is tinted only when its color is given; otherwise it keeps the colors
                // from the drawable resource.
                item.primaryColor?.let { color ->
                    DrawableCompat.setTint(backgroundLayer, color)
                }
                val iconLayer = layer.findDrawableByLayerId(R.id.step_completed_layer_check)
                item.secondaryColor?.let { color ->
                    DrawableCompat.setTint(iconLayer, color)
                }
                imgCompleted.setImageDrawable(layer)
            }
        }

        private fun setPendingNumber(item: StepItem) {
            // The id is 1-based, so the first step shows 1, formatted with the default locale's
            // digits.
            tvPendingNumber.text = String.format(Locale.getDefault(), "%d", item.id)
            item.primaryColor?.let { color ->
                tvPendingNumber.setTextColor(color)
                val backgroundDrawable = tvPendingNumber.background
                // Only a GradientDrawable background gets the colored stroke; any other background
                // gets just the text color.
                if (backgroundDrawable is GradientDrawable) {
                    // Mutated so the new stroke does not carry over to other badges that share the
                    // drawable's constant state.
                    backgroundDrawable.mutate()
                    // 1 dp converted to pixels and truncated, for example 2 px at density 2.0 and
                    // 1 px at density 1.5.
                    val strokeWidthInPx = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        1f,
                        tvPendingNumber.resources.displayMetrics,
                    ).toInt()
                    backgroundDrawable.setStroke(strokeWidthInPx, color)
                }
            }
        }

        private fun setStepText(item: StepItem) {
            tvStepText.text = item.text
            item.textColor?.let { color ->
                tvStepText.setTextColor(color)
            }
        }

        fun bind(item: StepItem) {
            setStepText(item)
            setPendingNumber(item)
            setImageCompleted(item)
            // The pending branch sets visibility and alpha directly, with no animation, because a
            // recycled holder may have been left showing the check.
            if (item.state == StepState.PENDING) {
                tvPendingNumber.visibility = View.VISIBLE
                tvPendingNumber.alpha = 1f
                imgCompleted.visibility = View.GONE
                imgCompleted.alpha = 0f
            } else {
                crossfadeViews(tvPendingNumber, imgCompleted)
            }
        }
    }
}
