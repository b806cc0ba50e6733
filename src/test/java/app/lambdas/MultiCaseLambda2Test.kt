/*
 * Drives MultiCaseLambda2 in two of its kinds. Kind 15 takes an AnnotatedRange over a link and a
 * UriOpener bound to an activity, and acts on a click. Kind 4 takes a FileStore, a file name and
 * bytes, and writes the file. Robolectric's shadow of the activity records started intents, which
 * is how the tests see whether a link opened a page.
 */
package app.lambdas

import android.app.Activity
import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import platform.UriOpener
import records.FileStore
import styledtext.AnnotatedRange
import styledtext.ClickableLink
import styledtext.LinkListener
import styledtext.UrlLink
import java.io.File

/** MultiCaseLambda2's file write (case 4) and link click (the else case). */
@RunWith(RobolectricTestRunner::class)
class MultiCaseLambda2Test {
    @get:Rule
    val folder = TemporaryFolder()

    /** Links open from the activity that shows the text. */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Wraps any link object in a range from offset 0 to 4, passes null as the first argument, and
     * runs the click at once.
     */
    private fun click(link: Any) {
        MultiCaseLambda2(null, AnnotatedRange(link, 0, 4), UriOpener(activity), 15).invoke()
    }

    @Test
    fun urlLinkOpensTheUrlWithActionView() {
        click(UrlLink("https://example.org/terms", null))
        // The next started intent is the one the click fired: a UrlLink with no listener opens its
        // url as an ACTION_VIEW intent.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse("https://example.org/terms"), intent.data)
    }

    @Test
    fun linkWithListenerGoesToTheListenerOnly() {
        val clicked = ArrayList<Any?>()
        // The block gets a receiver and the clicked link; the expected list shows that the
        // receiver passed back is the listener's second argument, "block".
        val listener = LinkListener({ receiver, link -> clicked.add(receiver); clicked.add(link) }, "block")
        val url = UrlLink("https://example.org/", listener)
        click(url)
        val tag = ClickableLink("tag", listener)
        click(tag)
        // Both the UrlLink and the ClickableLink with a listener reach the block, in click order.
        // The null next intent shows that the url was not also opened.
        assertEquals(listOf("block", url, "block", tag), clicked)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun fileIsWrittenUnderTheStoreDirectoryWhichIsMadeFirst() {
        // The sub directory does not exist yet, so the write must create its parents first.
        val dir = File(folder.root, "files/sub")
        val bytes = byteArrayOf(1, 2, 3)
        MultiCaseLambda2(FileStore(dir.path), "data.bin", bytes, 4).invoke()
        assertArrayEquals(bytes, File(dir, "data.bin").readBytes())

        // A second write to the same name replaces the content rather than appending to it, so the
        // file holds only 9.
        MultiCaseLambda2(FileStore(dir.path), "data.bin", byteArrayOf(9), 4).invoke()
        assertArrayEquals(byteArrayOf(9), File(dir, "data.bin").readBytes())
    }
}
