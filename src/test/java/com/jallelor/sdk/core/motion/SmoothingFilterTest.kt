/*
 * Checks that SmoothingFilter's output moves linearly between its scales and its values as
 * Robolectric's system clock advances. resetState starts a one-second move from the scales to the
 * values, and update starts a move back whose length depends on setTimestamp.
 */
package com.jallelor.sdk.core.motion

import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SmoothingFilterTest {
    /**
     * With the scales at zero, a halfway point reads as exactly half of the values: 0.5 and 5.
     */
    private val values = floatArrayOf(1f, 10f)
    private val scales = floatArrayOf(0f, 0f)

    private fun advance(ms: Long) = ShadowSystemClock.advanceBy(Duration.ofMillis(ms))

    @Test
    fun aResetStageMovesFromTheScalesToTheValuesOverOneSecond() {
        val filter = SmoothingFilter(values, scales)
        // Repeated after the move has completed, so each reset starts again from the scales.
        repeat(3) {
            filter.resetState()
            assertArrayEquals(floatArrayOf(0f, 0f), filter.output, 0.001f)
            advance(500)
            assertArrayEquals(floatArrayOf(0.5f, 5f), filter.output, 0.001f)
            // After 1100 ms, past the one second, the output holds at the values.
            advance(600)
            assertArrayEquals(floatArrayOf(1f, 10f), filter.output, 0.001f)
        }
    }

    @Test
    fun anUpdateRunsBackOverFifteenEightiethsOfTheTimestampOrTheDefaultDelay() {
        val filter = SmoothingFilter(values, scales)
        filter.update()
        // 600 of the default 1200 ms is halfway.
        advance(600)
        // No timestamp yet: 1200 ms.
        assertArrayEquals(floatArrayOf(0.5f, 5f), filter.output, 0.001f)
        filter.setTimestamp(8000L)
        filter.update()
        advance(750)
        // 8000 * 15 / 80 = 1500 ms.
        assertArrayEquals(floatArrayOf(0.5f, 5f), filter.output, 0.001f)
        // 1500 ms in total completes the move, back at the scales.
        advance(750)
        assertArrayEquals(floatArrayOf(0f, 0f), filter.output, 0.001f)
    }
}
