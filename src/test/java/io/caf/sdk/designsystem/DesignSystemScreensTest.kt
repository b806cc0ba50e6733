/*
 * Checks the permission-denied and completion-step fragments shown in a Robolectric
 * FragmentActivity. Each test builds a fragment through its newInstance factory with a logger
 * lambda that appends level and string-resource pairs to logs, and adds it with show. It then
 * checks the texts on screen, clicks the primary button, and compares logs with the expected
 * display entry followed by the click entry. The completion fragment is tested in both modes
 * chosen by hasNextStep.
 */
package io.caf.sdk.designsystem

import android.content.Intent
import android.provider.Settings
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.caf.sdk.commons.CafConfirmationNextStepContent
import io.caf.sdk.commons.CafLogLevel
import io.caf.sdk.designsystem.ui.CafCompletionStepFragment
import io.caf.sdk.designsystem.ui.CafPermissionDeniedFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import io.caf.sdk.commons.R as CommonsR

@RunWith(RobolectricTestRunner::class)
class DesignSystemScreensTest {
    /**
     * JUnit makes a new test instance for each test, so every test gets its own activity and an
     * empty logs list.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val logs = mutableListOf<Pair<CafLogLevel, Int>>()

    private fun show(fragment: Fragment) {
        // commitNow runs the transaction at once, so the fragment's view exists when show returns.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment)
            .commitNow()
    }

    /**
     * Reads text by view id from the fragment's view; Button extends TextView, so it also reads
     * the primary button's label.
     */
    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun permissionDeniedButtonOpensThisAppsSettingsPage() {
        // The second argument is the string resource that becomes the description.
        val fragment = CafPermissionDeniedFragment.newInstance(
            null, R.string.permission_denied_upload_instructions
        ) { level, id -> logs += level to id }
        show(fragment)
        assertEquals("Permission denied", fragment.text(R.id.tvTitleView))
        assertEquals(activity.getString(R.string.permission_denied_upload_instructions),
            fragment.text(R.id.tvDescriptionView))
        assertEquals("Go to settings", fragment.text(R.id.cafPrimaryButton))

        fragment.requireView().findViewById<Button>(R.id.cafPrimaryButton).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        assertEquals("package:com.reidopitaco", intent.dataString)
        // Only the NEW_TASK bit is tested, so any other flags on the intent do not matter.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        // Order matters: the display entry is logged when the screen appears, before the click
        // entry.
        assertEquals(
            listOf(
                CafLogLevel.INFO to CommonsR.string.error_screen_displayed,
                CafLogLevel.USAGE to CommonsR.string.settings_button_click,
            ),
            logs,
        )
    }

    /**
     * Shows a completion fragment whose content title is Selfie next; onClick defaults to doing
     * nothing for tests that only check texts and logs.
     */
    private fun completion(hasNextStep: Boolean, onClick: () -> Unit = {}) =
        CafCompletionStepFragment.newInstance(
            null,
            CafConfirmationNextStepContent(title = "Selfie next"),
            hasNextStep,
            { level, id -> logs += level to id },
            onClick,
        ).also { show(it) }

    @Test
    fun completionScreenForANextStepTakesTheGivenContentAndLogsTheClick() {
        var clicks = 0
        val fragment = completion(hasNextStep = true) { clicks++ }
        assertEquals("Selfie next", fragment.text(R.id.tvTitleView))
        assertEquals(activity.getString(R.string.caf_completion_step_next_description),
            fragment.text(R.id.tvDescriptionView))
        assertEquals(activity.getString(R.string.caf_completion_step_next_button_text),
            fragment.text(R.id.cafPrimaryButton))

        fragment.requireView().findViewById<Button>(R.id.cafPrimaryButton).performClick()
        assertEquals(1, clicks)
        assertEquals(
            listOf(
                CafLogLevel.INFO to CommonsR.string.next_step_screen_displayed,
                CafLogLevel.USAGE to CommonsR.string.next_step_button_click,
            ),
            logs,
        )
    }

    @Test
    fun finishScreenIgnoresTheNextStepContent() {
        val fragment = completion(hasNextStep = false)
        // With hasNextStep false the title comes from the finish resource, not from the given
        // Selfie next content.
        assertEquals(activity.getString(R.string.caf_completion_step_finish_title),
            fragment.text(R.id.tvTitleView))
        assertEquals(activity.getString(R.string.caf_completion_step_finish_button_text),
            fragment.text(R.id.cafPrimaryButton))
        fragment.requireView().findViewById<Button>(R.id.cafPrimaryButton).performClick()
        assertEquals(
            listOf(
                CafLogLevel.INFO to CommonsR.string.finish_step_screen_displayed,
                CafLogLevel.USAGE to CommonsR.string.finish_step_button_click,
            ),
            logs,
        )
    }
}
