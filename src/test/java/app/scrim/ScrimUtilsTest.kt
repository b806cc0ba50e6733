/*
 * Checks the scrim colour blend and how ScrimUtils.rememberWindowInsetsHolder finds a window for a
 * view. Reusing one ComposerImpl across holderFor calls lets a test see whether the remembered
 * holder is kept or rebuilt.
 */
package app.scrim

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import androidx.compose.ui.platform.LocalView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import runtime.ComposerImpl

@RunWith(RobolectricTestRunner::class)
class ScrimUtilsTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Provides the view as LocalView for a single composition pass. The providing always ends in
     * finally, so a failing pass cannot leave the view provided for the next call on the same
     * composer.
     */
    private fun holderFor(composer: ComposerImpl, view: View): WindowInsetsHolder {
        composer.startProviding(LocalView, view)
        try {
            return composer.composing { ScrimUtils.rememberWindowInsetsHolder() }
        } finally {
            composer.endProviding(LocalView)
        }
    }

    @Test
    fun scrimIsThirtyPercentBlackCompositedOverTheColour() {
        val white = Z0.M_2.b(1f, 1f, 1f, 1f, a1.d_2.e)
        // 30% is 77 of 255: white keeps 178 of 255 in each channel, opaque.
        assertEquals(Z0.M_2.b(178 / 255f, 178 / 255f, 178 / 255f, 1f, a1.d_2.e), ScrimBlendFunction(Z0.s_2(white)).a)
        val clear = Z0.M_2.b(1f, 1f, 1f, 0f, a1.d_2.e)
        // Over a fully transparent colour the blend gives exactly ScrimUtils.scrimColor, since
        // nothing shows beneath the scrim.
        assertEquals(ScrimUtils.scrimColor, ScrimBlendFunction(Z0.s_2(clear)).a)
    }

    @Test
    fun windowIsTheActivitysAndTheHolderIsKeptWhileTheViewStays() {
        val composer = ComposerImpl()
        val view = View(activity)
        val holder = holderFor(composer, view)
        assertSame(activity.window, holder.window)
        assertNotNull(holder.insetsController)
        // With the same composer and the same view, the remembered holder is returned again.
        assertSame(holder, holderFor(composer, view))

        val other = View(activity)
        // A different view makes the holder be rebuilt around that view.
        val rebuilt = holderFor(composer, other)
        assertSame(other, rebuilt.view)
    }

    @Test
    fun dialogParentGivesItsWindowAndAViewWithoutActivityNone() {
        val dialogWindow = activity.window
        // The parent implements S1.v_2 with a window property; its child has only the application
        // as context, yet the holder resolves that window.
        val parent = object : FrameLayout(RuntimeEnvironment.getApplication()), S1.v_2 {
            override val window: Window = dialogWindow
        }
        val child = View(RuntimeEnvironment.getApplication())
        parent.addView(child)
        assertSame(dialogWindow, holderFor(ComposerImpl(), child).window)

        val context: Context = RuntimeEnvironment.getApplication()
        // A view with an application context and no such parent yields neither a window nor an
        // insets controller.
        val detached = holderFor(ComposerImpl(), View(context))
        assertNull(detached.window)
        assertNull(detached.insetsController)
    }
}
