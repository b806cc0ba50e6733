/*
 * This test checks that displayFeatureProducer, run inside a callbackFlow, sends the activity's
 * window layout through a ConsentService built over a FlatLayoutBackend. It also checks that the
 * backend's listener is removed once the flow is cancelled.
 */
package app.windowlayout

import android.app.Activity
import app.windowbackend.FlatLayoutBackend
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** An activity's window-layout infos as a flow (displayFeatureProducer, WindowLayoutTask kind 0). */
@RunWith(RobolectricTestRunner::class)
class DisplayFeatureProducerTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val backend = FlatLayoutBackend()
    /**
     * Every collection runs the producer again. Calling first() takes one value and cancels the
     * flow, and that cancellation must remove the listener it registered from backend.listeners.
     */
    private val infos = callbackFlow<Any> { displayFeatureProducer(ConsentService(backend), activity) }

    @Test
    fun flowGivesTheLayoutWithNoFoldingFeatureAndClosingRemovesTheListener() = runBlocking {
        // A flat backend gives a WindowLayoutInfo with no display features.
        assertEquals(WindowLayoutInfo(emptyList<Any>()), infos.first())
        assertTrue(backend.listeners.isEmpty())
    }
}
