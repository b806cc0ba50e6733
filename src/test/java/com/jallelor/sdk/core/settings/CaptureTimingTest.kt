/*
 * Checks that CaptureTiming reads its settings from short JSON keys over the defaults, and that
 * clampIntervals bounds both intervals in a new object while leaving the original unchanged.
 */
package com.jallelor.sdk.core.settings

import com.jallelor.sdk.core.timing.IntervalLimiter
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CaptureTimingTest {
    @Test
    fun givenSettingsOverrideTheDefaultsAndABadValueKeepsIt() {
        // 3000 becomes 3000f; 120.7 is truncated to 120; the text "x" is not a number, so the
        // default 350 remains.
        val given = CaptureTiming(JSONObject().put("frs", 3000).put("mid", 120.7).put("mxd", "x"))
        assertEquals(3000f, given.targetSpacing, 0f)
        assertEquals(120, given.minInterval)
        assertEquals(350, given.maxInterval)
    }

    @Test
    fun clampingBoundsBothIntervalsInACopy() {
        val timing = CaptureTiming(JSONObject().put("mid", 100).put("mxd", 900).put("fpf", 4))
        // 100 is raised to the limiter's 150 and 900 lowered to its 500; framesPerFace carries
        // over, and the original keeps 100.
        val clamped = CaptureTiming.clampIntervals(timing, IntervalLimiter(150, 500))
        assertEquals(150, clamped.minInterval)
        assertEquals(500, clamped.maxInterval)
        assertEquals(4, clamped.framesPerFace)
        assertEquals(100, timing.minInterval)
    }
}
