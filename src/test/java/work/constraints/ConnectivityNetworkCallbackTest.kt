/*
 * Checks that a network loss reported to the tracker's registered connectivity callback reaches
 * its constraint listeners. A listener added to an AppLaunchTracker at once gets the current,
 * connected state. The test then sets Robolectric's active network to disconnected Wi-Fi, calls
 * onLost on the tracker's callback and drains the main looper, expecting exactly one new,
 * disconnected state. A later capabilities change that leaves the state as it was must add
 * nothing.
 */
package work.constraints

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** Network changes reaching the tracker's listeners. */
@RunWith(RobolectricTestRunner::class)
class ConnectivityNetworkCallbackTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Of the callbacks registered with the shadow manager, picks the one
     * ConnectivityNetworkCallback whose owner is this very object; single throws if none or
     * several match.
     */
    private fun callbackOf(owner: Any) =
        shadowOf(connectivity).networkCallbacks.filterIsInstance<ConnectivityNetworkCallback>().single { it.owner === owner }

    @Test
    fun lostNetworkReachesTheTrackersListener() {
        // The executor runs each task on the calling thread, so work handed to it finishes before
        // the call returns.
        val tracker = AppLaunchTracker(context, WorkManagerTaskExecutor { it.run() })
        val states = mutableListOf<NetworkState>()
        tracker.addListener(object : ConstraintListener<NetworkState> {
            override fun onConstraintChanged(newValue: NetworkState) {
                states.add(newValue)
            }
        })
        assertTrue(states.single().isConnected)

        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED)
        )
        callbackOf(tracker).onLost(connectivity.activeNetwork!!)
        // Runs whatever was posted to the main looper, so the listener has been called before the
        // counts are checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, states.size)
        assertFalse(states.last().isConnected)
        // The same state again is not repeated.
        callbackOf(tracker).onCapabilitiesChanged(connectivity.activeNetwork!!, NetworkCapabilities())
        assertEquals(2, states.size)
    }
}
