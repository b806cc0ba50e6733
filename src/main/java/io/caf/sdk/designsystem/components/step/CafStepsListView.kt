/*
 * Shows a list of text steps in a RecyclerView and marks them completed one by one on timers, then
 * calls a listener once the last one is done. setStepsList turns the strings into StepItem
 * objects, hands them to a new StepsAdapter and schedules one runnable per step. Each runnable
 * changes the state of a shared item and asks the adapter to rebind that row. Colors are copied
 * into the items only when setStepsList runs, so setColorConfiguration has to be called first.
 * Every posted runnable is tracked so it can be cancelled on detach or when a new list replaces
 * the old one.
 */
package io.caf.sdk.designsystem.components.step

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.caf.sdk.commons.CafColorConfiguration
import io.caf.sdk.designsystem.R
import io.caf.sdk.designsystem.util.convertStringColorToColor

class CafStepsListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Colors parsed by setColorConfiguration; null means the row keeps its layout defaults.
     * Changing them later does not affect items already built.
     */
    private var textColor: Int? = null
    private var primaryColor: Int? = null
    private var secondaryColor: Int? = null
    /**
     * Holds the same StepItem objects the adapter was given, so a state change made here is what
     * the adapter reads on rebind.
     */
    private val steps = mutableListOf<StepItem>()
    private var lastStepCompleted: (() -> Unit)? = null
    private var adapter: StepsAdapter? = null
    /**
     * Every runnable posted by this view, kept so they can all be removed from the message queue
     * together.
     */
    private val pendingRunnables = mutableListOf<Runnable>()

    private val recyclerView: RecyclerView

    init {
        inflate(context, R.layout.caf_view_steps_list, this)
        recyclerView = findViewById(R.id.rvStepsView)

        // Only in the layout editor's preview, the steps come from the items string-array
        // attribute, and no animation is started.
        if (isInEditMode && attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CafStepsListView)
            val itemsResId = typedArray.getResourceId(R.styleable.CafStepsListView_items, 0)
            typedArray.recycle()

            // A resource id of 0 means the attribute was not set, so the preview stays empty.
            if (itemsResId != 0) {
                val itemsArray = context.resources.getStringArray(itemsResId)
                setStepsList(itemsArray.asList())
            }
        }
    }

    @Suppress("MagicNumber")
    private fun completeStep(position: Int) {
        // Positions outside the current list are ignored.
        if (position in steps.indices) {
            steps[position].state = StepState.COMPLETED
            adapter?.notifyItemChanged(position)

            // Only the last step schedules the listener, 500 ms after it completes. With three
            // steps and the default delay, the steps complete at about 0, 1000 and 2000 ms and the
            // listener runs at about 2500 ms. An empty list posts nothing, so the listener is
            // never called.
            if (position == steps.lastIndex) {
                val runnable = Runnable {
                    lastStepCompleted?.invoke()
                }
                pendingRunnables.add(runnable)
                this.postDelayed(runnable, 500)
            }
        }
    }

    private fun startStepAnimation(
        @Suppress("MagicNumber") delayBetweenSteps: Long = DELAY_BETWEEN_STEPS,
    ) {
        // Step i is posted i times the delay after the call, so the first step completes on the
        // next pass of the message loop.
        steps.forEachIndexed { index, _ ->
            val runnable = Runnable {
                completeStep(index)
            }
            pendingRunnables.add(runnable)
            this.postDelayed(
                runnable,
                delayBetweenSteps * index,
            )
        }
    }

    @Suppress("MagicNumber")
    internal companion object {
        const val DELAY_BETWEEN_STEPS = 1000L

        /** The last step's runnable: calls the listener set by setLastStepCompletedListener, if any. */
        @JvmStatic
        fun b(view: CafStepsListView) = view.lastStepCompleted?.invoke()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Timers that have not run are dropped. Nothing posts them again on reattach, so
        // unfinished steps stay pending unless setStepsList is called again.
        pendingRunnables.forEach { removeCallbacks(it) }
        pendingRunnables.clear()
    }

    fun setColorConfiguration(colorConfig: CafColorConfiguration?) {
        // A null configuration leaves the colors already set unchanged.
        if (colorConfig != null) {
            this.textColor = colorConfig.contentColor?.convertStringColorToColor()
            this.primaryColor = colorConfig.primaryColor?.convertStringColorToColor()
            this.secondaryColor = colorConfig.secondaryColor?.convertStringColorToColor()
        }
    }

    fun setLastStepCompletedListener(listener: () -> Unit) {
        lastStepCompleted = listener
    }

    fun setStepsList(list: List<String>) {
        val mappedList = list.mapIndexed { index, text ->
            StepItem(
                id = index + 1,
                text = text,
                textColor = textColor,
                primaryColor = primaryColor,
                secondaryColor = secondaryColor,
            )
        }
        // Old runnables are cancelled before the items are replaced, so that a timer from the
        // previous list does not complete an index in the new one.
        pendingRunnables.forEach { removeCallbacks(it) }
        pendingRunnables.clear()
        steps.clear()
        steps.addAll(mappedList)
        // Each call builds a fresh adapter and layout manager, and all rows start PENDING.
        adapter = StepsAdapter(mappedList).also {
            recyclerView.adapter = it
            recyclerView.layoutManager = LinearLayoutManager(context)
        }
        if (!isInEditMode) {
            startStepAnimation()
        }
    }
}
