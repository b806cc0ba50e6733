/*
 * Checks RunningStats, which folds published values into Stats of min, max, mean and count and
 * pushes them to subscribers. Each subscriber keeps its own running figures. After an unsubscribe,
 * the removed listener gets nothing more, while the other goes on from its own starting point.
 */
package app.observer

import org.junit.Assert.assertEquals
import org.junit.Test
import stats.Stats

class RunningStatsTest {

    @Test
    fun listenersGetRunningCountMeanMinAndMax() {
        val source = RunningStats()
        val seen = ArrayList<Stats>()
        val listener = stats.StatsListener { seen.add(it) }
        source.subscribe(listener)
        // Nothing published yet: no replay.
        assertEquals(0, seen.size)
        source.publish(2.0)
        source.publish(6.0)
        source.publish(4.0)
        // Min 2, max 6, mean (2+6+4)/3 = 4, over 3 values.
        assertEquals(Stats(2.0, 6.0, 4.0, 3), seen.last())

        // A late subscriber starts from the last value; re-subscribing resets.
        val late = ArrayList<Stats>()
        source.subscribe { late.add(it) }
        assertEquals(Stats(4.0, 4.0, 4.0, 1), late.single())
        source.subscribe(listener)
        assertEquals(Stats(4.0, 4.0, 4.0, 1), seen.last())

        source.unsubscribe(listener)
        source.publish(10.0)
        assertEquals(4, seen.size)
        // late began at 4, so after 10 it holds min 4, max 10, mean 7 and count 2. The removed
        // listener stays at 4 entries: three publishes plus the re-subscribe.
        assertEquals(Stats(4.0, 10.0, 7.0, 2), late.last())
    }
}
