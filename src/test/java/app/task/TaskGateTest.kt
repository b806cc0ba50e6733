/*
 * Checks TaskGate's admission of jobs by priority and its broadcast-driven network type observer.
 * running() launches a job that awaits a deferred that is never completed, so each job ends only
 * when the gate or the test cancels it. These jobs live in GlobalScope, so the tests cancel any
 * leftovers themselves. The gate holds one current job: it admits a new one when nothing is held,
 * when the priority is higher, or, with replacing enabled, when it is equal. release clears the
 * current job only when called by the job that holds it.
 */
package app.task

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import runner.JobRunner
import shared.CancelCause
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class TaskGateTest {

    /**
     * Has no members of its own; it is passed so that a cancel cause can name it.
     */
    private val runner = object : JobRunner {}

    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    private fun running(): Job = GlobalScope.launch { CompletableDeferred<Unit>().await() }

    @Test
    fun aHigherPriorityJobCancelsTheRunningOneAndAnEqualOneWaitsItsTurn() = runBlocking {
        val gate = TaskGate(runner, false)
        val first = running()
        assertTrue(gate.tryAcquire(5, first))
        val same = running()
        assertFalse(gate.tryAcquire(5, same))
        val higher = running()
        // Priority 6 over 5 takes the gate and cancels the job that held it.
        assertTrue(gate.tryAcquire(6, higher))
        assertTrue(first.isCancelled)
        // A replaced job can't clear its successor.
        gate.release(first)
        assertSame(higher, gate.current)
        gate.release(higher)
        // Once released by its holder, the gate has no current job.
        assertNull(gate.current)
        same.cancel()
        higher.cancel()
    }

    @Test
    fun withReplacingEnabledAnEqualPriorityReplacesWithACauseNamingTheRunner() = runBlocking {
        val gate = TaskGate(runner, true)
        val first = running()
        var cause: Throwable? = null
        // Captures the cause the gate uses when it cancels this job to replace it.
        first.invokeOnCompletion { cause = it }
        gate.tryAcquire(5, first)
        val second = running()
        assertTrue(gate.tryAcquire(5, second))
        assertSame(runner, (cause as CancelCause).runner)
        second.cancel()
    }

    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    @Test
    fun theObserverTellsListenersEachNewNetworkTypeOnce() {
        val context: Context = RuntimeEnvironment.getApplication()
        // Clearing the static instance makes getInstance build a new gate for this context; idling
        // then runs any work the gate posted to the main looper.
        TaskGate.instance = null
        val gate = TaskGate.getInstance(context)
        shadowOf(Looper.getMainLooper()).idle()
        val seen = mutableListOf<Int>()
        // The gate holds its listeners weakly: the test keeps this one reachable to the end.
        val listener = NetworkTypeListener { seen += it }
        (gate.holder as CopyOnWriteArrayList<ListenerEntry>).add(ListenerEntry(listener, { it.run() }, gate))

        val connectivity = shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        connectivity.setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
        context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        connectivity.setActiveNetworkInfo(null)
        context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()

        // Three broadcasts give two reports because the repeated broadcast brought no new type;
        // the last reported type is also the gate's level.
        assertEquals(listOf(2, 1), seen)
        assertEquals(1, gate.getLevel())
        java.lang.ref.Reference.reachabilityFence(listener)
    }
}
