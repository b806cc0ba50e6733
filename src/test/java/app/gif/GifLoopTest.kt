/*
 * Builds a small looping GIF in memory, decodes it through StreamGifDecoder into a GifDrawable and
 * plays it. The main looper is advanced in 10 ms steps until the drawable stops, and the frame
 * shown at each invalidation is recorded. The remaining tests check that other data and the
 * animation-off option are turned down.
 */
package app.gif

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Options
import io.flutter.plugin.platform.c_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.lang.ref.Reference
import java.time.Duration

/** A GIF made here, read from a stream into its frames, which then loop. */
@RunWith(RobolectricTestRunner::class)
class GifLoopTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Copies the header parsers from Glide's registry into a new list for the decoder.
     */
    private val parsers = ArrayList(Glide.get(context).registry.imageHeaderParsers)
    private val decoder = StreamGifDecoder(parsers, GifDecoder(context), c_2())
    private val options = r5.h_2(Options())

    /** A 2x2 GIF, frame k filled with colour k of (red, green, blue), each shown 20 ms, looping. */
    private fun gif(): ByteArray {
        val out = ByteArrayOutputStream()
        // Writes v as two bytes, low byte first, which is how GIF stores 16-bit numbers.
        fun short(v: Int) = out.write(byteArrayOf(v.toByte(), (v shr 8).toByte()))
        out.write("GIF89a".toByteArray())
        // The logical screen is 2 by 2 pixels.
        short(2); short(2)
        out.write(byteArrayOf(0xF1.toByte(), 0, 0)) // a global table of 4 colours
        out.write(byteArrayOf(-1, 0, 0, 0, -1, 0, 0, 0, -1, 0, 0, 0))
        // A NETSCAPE2.0 application block with a loop count of 0, which in GIF means loop forever.
        out.write(byteArrayOf(0x21, 0xFF.toByte(), 11) + "NETSCAPE2.0".toByteArray() + byteArrayOf(3, 1, 0, 0, 0))
        for (colour in 0..2) {
            // The graphic control block gives each frame a delay of 2 hundredths of a second,
            // which is the 20 ms shown per frame.
            out.write(byteArrayOf(0x21, 0xF9.toByte(), 4, 0)); short(2); out.write(byteArrayOf(0, 0))
            // An image descriptor at 0,0 with size 2 by 2 and no local colour table.
            out.write(0x2C); short(0); short(0); short(2); short(2); out.write(0)
            // LZW with a minimum code size of 2: clear (4), two pixels, clear, two pixels, end (5);
            // every code 3 bits wide.
            val codes = listOf(4, colour, colour, 4, colour, colour, 5)
            var bits = 0L
            // Code i goes at bit 3·i, so the 7 codes take 21 bits, which fit in the 3 bytes
            // written below, low byte first.
            codes.forEachIndexed { i, code -> bits = bits or (code.toLong() shl (3 * i)) }
            val data = ByteArray(3) { (bits shr (8 * it)).toByte() }
            // LZW minimum code size, the length of the sub-block, the data, then an empty
            // sub-block to end the frame.
            out.write(2); out.write(data.size); out.write(data); out.write(0)
        }
        // The GIF trailer, which ends the stream.
        out.write(0x3B)
        return out.toByteArray()
    }

    @Test
    fun gifStreamDecodesToFramesThatLoop() {
        // The test expects b to answer true for this GIF with animation enabled.
        assertTrue(decoder.b(ByteArrayInputStream(gif()), options))
        val drawable = decoder.a(ByteArrayInputStream(gif()), 2, 2, options)!!.get() as GifDrawable
        val loader = drawable.state.frameLoader
        // The first frame is read from the loader without playing, and its centre must be red.
        assertEquals(Color.RED, loader.firstFrame.getPixel(1, 1))

        val shown = mutableListOf<Pair<Int, Int>>()
        val callback = object : Drawable.Callback {
            override fun invalidateDrawable(who: Drawable) {
                // Records the index of the current frame and its top-left colour each time the
                // drawable asks to be redrawn.
                loader.currentFrame?.let { shown.add(it.index to it.resource.getPixel(0, 0)) }
            }
            override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {}
            override fun unscheduleDrawable(who: Drawable, what: Runnable) {}
        }
        drawable.callback = callback
        // Two loops of three frames. The expected list starts at frame 1 because frame 0 is
        // already the first frame, so only five changes are recorded before playing stops.
        drawable.maxLoopCount = 2
        drawable.start()
        // Capped at 1000 rounds so that a drawable which never stops cannot hang the test. The 10
        // ms steps let the 20 ms frame delays pass, and the sleep gives real time to any work that
        // does not run on the looper.
        repeat(1000) {
            if (drawable.isRunning) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
                Thread.sleep(5)
            }
        }

        assertFalse(drawable.isRunning)
        assertEquals(2, drawable.loopCount)
        assertEquals(
            listOf(1 to Color.GREEN, 2 to Color.BLUE, 0 to Color.RED, 1 to Color.GREEN, 2 to Color.BLUE),
            shown
        )
        // A drawable holds its callback weakly: without this a collection could take it and stop the animation.
        Reference.reachabilityFence(callback)
    }

    @Test
    fun onlyGifsAreTakenAndNotWhenAnimationIsOff() {
        val png = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10, 0, 0)
        // A stream that starts with other bytes must be turned down.
        assertFalse(decoder.b(ByteArrayInputStream(png), options))
        // The same GIF must also be turned down once the option that disables animation is set.
        val noAnimation = r5.h_2(Options().set(GifOptions.DISABLE_ANIMATION.option, true))
        assertFalse(decoder.b(ByteArrayInputStream(gif()), noAnimation))
    }

    @Test
    fun dataThatIsNoGifDecodesToNothing() {
        // Bytes that do not start like a GIF are expected to decode to null rather than throw.
        assertNull(decoder.a(ByteArrayInputStream("not a gif".toByteArray()), 2, 2, options))
    }
}
