/*
 * Checks design-system views inside a Robolectric FragmentActivity. It covers the primary button's
 * loading state, texts taken from layout attributes, text colors from color configurations, timed
 * completion of a steps list, and closing a bottom sheet by dragging. Timed behaviour is driven by
 * idle, which advances the main looper's clock so posted work runs without real waiting. The steps
 * list is attached to the window before its timer is checked, and the second steps test shows that
 * detaching it stops completion.
 */
package io.caf.sdk.designsystem

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import io.caf.sdk.commons.CafColorConfiguration
import io.caf.sdk.designsystem.components.bottomsheet.CafBottomSheetView
import io.caf.sdk.designsystem.components.button.CafPrimaryButtonView
import io.caf.sdk.designsystem.components.card.CafCardView
import io.caf.sdk.designsystem.components.step.CafStepsListView
import io.caf.sdk.designsystem.components.text.CafTitleView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DesignSystemViewsTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * Advances the main looper's clock by the given time and runs every message that falls due.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun primaryButtonHidesItsLabelAndBlocksClicksWhileLoading() {
        val view = CafPrimaryButtonView(activity)
        val button = view.findViewById<Button>(R.id.cafPrimaryButton)
        var clicks = 0
        view.setButtonOnClickListener { clicks++ }
        view.setButtonText("Send")

        // Loading clears the label and disables the button; turning it off restores the earlier
        // text, and the click goes through.
        view.showLoading(true)
        assertTrue(view.isLoading)
        assertEquals("", button.text.toString())
        assertFalse(button.isEnabled)

        view.showLoading(false)
        assertFalse(view.isLoading)
        assertEquals("Send", button.text.toString())
        button.performClick()
        assertEquals(1, clicks)
    }

    @Test
    fun viewsTakeTheirTextsFromLayoutAttributesAndColorsFromStrings() {
        val sheet = activity.layoutInflater.inflate(R.layout.caf_default_bottom_sheet_layout, null)
        val button = sheet.findViewById<CafPrimaryButtonView>(R.id.cafBottomSheetButton)
        // This label comes from the layout's attribute on the sheet's button, not from code.
        assertEquals("Okay, I understand", button.findViewById<Button>(R.id.cafPrimaryButton).text.toString())

        val title = CafTitleView(activity)
        title.setText("Title")
        title.setColorConfiguration(CafColorConfiguration(contentColor = "#FF112233"))
        val titleText = title.findViewById<TextView>(R.id.tvTitleView)
        assertEquals("Title", titleText.text.toString())
        // The color string is read as ARGB, so #FF112233 equals the int 0xFF112233.
        assertEquals(0xFF112233.toInt(), titleText.currentTextColor)
        // A configuration without the content color keeps the one set before.
        title.setColorConfiguration(CafColorConfiguration(primaryColor = "#FF000000"))
        assertEquals(0xFF112233.toInt(), titleText.currentTextColor)

        val card = CafCardView(activity)
        card.setCardTitle("Card")
        card.setColorConfiguration(CafColorConfiguration(contentColor = "#FF445566"))
        val cardTitle = card.findViewById<TextView>(R.id.cafCardTitle)
        assertEquals("Card", cardTitle.text.toString())
        assertEquals(0xFF445566.toInt(), cardTitle.currentTextColor)
    }

    private fun stepsList(): CafStepsListView {
        val view = CafStepsListView(activity)
        // Set as content so the list is attached to the window, which its step timer needs.
        activity.setContentView(view)
        return view
    }

    @Test
    fun stepsCompleteOnePerSecondThenCallBack() {
        val view = stepsList()
        val start = SystemClock.uptimeMillis()
        val calls = mutableListOf<Long>()
        // Records the elapsed uptime at each call, measured from just before setStepsList.
        view.setLastStepCompletedListener { calls += SystemClock.uptimeMillis() - start }
        view.setStepsList(listOf("Front", "Back", "Selfie"))
        val recycler = view.findViewById<RecyclerView>(R.id.rvStepsView)
        // Counts rows whose completed icon is visible; every row needs a bound view holder, so the
        // list must already be laid out.
        fun completedShown() = (0 until recycler.adapter!!.itemCount).count {
            recycler.findViewHolderForAdapterPosition(it)!!.itemView
                .findViewById<View>(R.id.imgCompleted).visibility == View.VISIBLE
        }
        // The first step completes right away, then one more each second: one at 10 ms, two at
        // 1010 ms, three by 6010 ms.
        idle(10)
        assertEquals(1, completedShown())
        idle(1000)
        assertEquals(2, completedShown())
        idle(5000)
        assertEquals(3, completedShown())
        // The last step completes at 2 s and the listener follows half a second later, once.
        assertEquals(1, calls.size)
        // The lower bound is 2000 ms for the last step plus 500 ms for the listener; the upper
        // bound leaves 100 ms for the idle steps.
        assertTrue(calls.toString(), calls[0] in 2500..2600)
    }

    @Test
    fun stepsLeftPendingWhenTheListLeavesTheWindowNeverComplete() {
        val view = stepsList()
        var completed = 0
        view.setLastStepCompletedListener { completed++ }
        view.setStepsList(listOf("Front"))
        // The list leaves the window before its one step completes; after re-attaching and 5 more
        // seconds, the listener has still not run.
        activity.setContentView(FrameLayout(activity))
        idle(1000)
        activity.setContentView(view)
        idle(5000)
        assertEquals(0, completed)
    }

    private fun showSheet(): CafBottomSheetView {
        // The sheet inflates the given layout, and onContentViewCreated hands that view back so
        // its title can be checked.
        val sheet = CafBottomSheetView.newInstance(R.layout.caf_bottom_sheet)
        var content: View? = null
        sheet.onContentViewCreated = { content = it }
        sheet.show(activity.supportFragmentManager, "sheet")
        // Makes show take effect now instead of on a later pass of the looper.
        activity.supportFragmentManager.executePendingTransactions()
        idle(10)
        assertEquals("Permission denied",
            content!!.findViewById<TextView>(R.id.tvTitleView).text.toString())
        return sheet
    }

    private fun drag(view: View, toY: Float) {
        fun send(action: Int, y: Float) {
            // Each event is at x 10 with time 0, and it is recycled once dispatched.
            val event = MotionEvent.obtain(0, 0, action, 10f, y, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
        // Down at y 100, one move to toY, then up; the 500 ms idle lets the sheet settle or
        // dismiss before the caller checks.
        send(MotionEvent.ACTION_DOWN, 100f)
        send(MotionEvent.ACTION_MOVE, toY)
        send(MotionEvent.ACTION_UP, toY)
        idle(500)
    }

    @Test
    fun bottomSheetClosesWhenDraggedDownPastAQuarterOfItsHeight() {
        val sheet = showSheet()
        val root = sheet.requireView()
        assertTrue(root.height > 0)

        // An eighth of the height is under the quarter threshold (for a height of 800, a 100 px
        // drag against 200), so the sheet springs back to translation 0 and stays showing.
        drag(root, 100f + root.height / 8)
        assertTrue(sheet.dialog!!.isShowing)
        assertEquals(0f, root.translationY)

        // Half the height passes the quarter, so the sheet dismisses and its fragment leaves the
        // manager.
        drag(root, 100f + root.height / 2)
        activity.supportFragmentManager.executePendingTransactions()
        assertNull(activity.supportFragmentManager.findFragmentByTag("sheet"))
    }
}
