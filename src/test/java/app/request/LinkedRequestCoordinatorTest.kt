/*
 * Checks how LinkedRequestCoordinator drives a primary full-size request and a fallback thumbnail
 * request under a parent coordinator. Two FakeRequest objects write their begin, clear and pause
 * calls into one shared log, and the Parent stub logs each outcome forwarded to it. Each test then
 * compares that log to assert the order of calls. The fields are rebuilt for every test, so each
 * case starts from a fresh coordinator. Tests that inspect only later calls clear the log after
 * begin().
 */
package app.request

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class LinkedRequestCoordinatorTest {

    /**
     * Records each call in the shared log and tracks running by itself; two fakes are equivalent
     * only when their names match.
     */
    private class FakeRequest(val log: MutableList<String>, val name: String) : CameraState {
        var running = false
        override fun begin() { log.add("begin $name"); running = true }
        override fun clear() { log.add("clear $name"); running = false }
        override fun pause() { log.add("pause $name"); running = false }
        override fun isRunning() = running
        override fun isCleared() = false
        override fun isFailed() = false
        override fun isAnyRequestRunning() = running
        override fun isEquivalent(other: Request2?) = other is FakeRequest && other.name == name
    }

    /**
     * Permits every action and reports no request running, so only the coordinator's own rules
     * decide the asserted results; it is its own root.
     */
    private class Parent(val log: MutableList<String>) : RequestCoordinator {
        override fun canSetImage(request: Request2?) = true
        override fun canNotifyCompleted(request: Request2?) = true
        override fun canNotifyRunning(request: Request2?) = true
        override fun isAnyRequestRunning() = false
        override fun onRequestSuccess(request: Request2?) { log.add("parent success") }
        override fun onRequestFailed(request: Request2?) { log.add("parent failed") }
        override fun getRoot(): RequestCoordinator = this
    }

    private val log = ArrayList<String>()
    private val parent = Parent(log)
    private val coordinator = LinkedRequestCoordinator(Any(), parent).also {
        it.primaryRequest = FakeRequest(log, "full")
        it.fallbackRequest = FakeRequest(log, "thumb")
    }

    @Test
    fun beginStartsTheThumbnailThenTheFullRequest() {
        coordinator.begin()
        assertEquals(listOf("begin thumb", "begin full"), log)
        assertTrue(coordinator.isRunning)
        assertSame(parent, coordinator.root)
        // Only the full request may announce running and completion.
        assertTrue(coordinator.canNotifyRunning(coordinator.primaryRequest))
        assertFalse(coordinator.canNotifyRunning(coordinator.fallbackRequest))
        assertFalse(coordinator.canNotifyCompleted(coordinator.primaryRequest))
    }

    @Test
    fun aFailedFullRequestReachesTheParentAndClearsAnUnfinishedThumbnail() {
        coordinator.begin()
        log.clear()
        coordinator.onRequestFailed(coordinator.primaryRequest)
        // The parent hears of the failure before the unfinished thumbnail is cleared.
        assertEquals(listOf("parent failed", "clear thumb"), log)
        assertTrue(coordinator.isFailed)
        // After the full request failed, the thumbnail may no longer set its image.
        assertFalse(coordinator.canSetImage(coordinator.fallbackRequest))
        assertTrue(coordinator.canSetImage(coordinator.primaryRequest))
        // A later begin leaves the thumbnail alone.
        log.clear()
        coordinator.begin()
        assertEquals(listOf("begin full"), log)
    }

    @Test
    fun aFullRequestThatSucceedsClearsAThumbnailStillLoading() {
        coordinator.begin()
        log.clear()
        coordinator.onRequestSuccess(coordinator.primaryRequest)
        assertEquals(listOf("parent success", "clear thumb"), log)
    }

    @Test
    fun aThumbnailOutcomeStaysInsideAndPauseSkipsFinishedRequests() {
        coordinator.begin()
        log.clear()
        // Neither outcome of the thumbnail reaches the parent or clears anything, which leaves the
        // log empty.
        coordinator.onRequestSuccess(coordinator.fallbackRequest)
        coordinator.onRequestFailed(coordinator.fallbackRequest)
        assertEquals(emptyList<String>(), log)
        // After the thumbnail has reported an outcome, pause reaches only the full request, even
        // though the fake thumbnail still counts itself as running.
        coordinator.pause()
        assertEquals(listOf("pause full"), log)
        coordinator.onRequestSuccess(coordinator.primaryRequest)
        assertEquals("parent success", log.last())
    }
}
