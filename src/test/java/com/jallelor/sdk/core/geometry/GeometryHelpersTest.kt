/*
 * Checks AspectGeometry's rectangle and range helpers against worked numbers, that DoubleVector
 * refuses operands of different lengths, and that NanoClock tracks the wall clock. The
 * AspectGeometry checks run six times each to show that repeated calls give the same result.
 */
package com.jallelor.sdk.core.geometry

import android.graphics.RectF
import android.util.Size
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GeometryHelpersTest {
    /**
     * Compares the four edges with a tolerance of 0.001.
     */
    private fun assertRect(expected: RectF, actual: RectF) {
        assertArrayEquals(
            floatArrayOf(expected.left, expected.top, expected.right, expected.bottom),
            floatArrayOf(actual.left, actual.top, actual.right, actual.bottom), 0.001f
        )
    }

    @Test
    fun theOvalBoxIsAThreeByFourBoxCentredOnTheLimitingSide() {
        // Repeated calls walk the dispatch counters through their states; the results stay the same.
        repeat(6) {
            // For 1000×1000 the box is 675 by 900, a 3:4 shape at 90% of the height, centred: left
            // (1000−675)/2 = 162.5, top 50. For 600×1000 it is 540 by 720 (90% of the width),
            // giving left 30 and top (1000−720)/2 = 140.
            assertRect(RectF(162.5f, 50f, 837.5f, 950f), AspectGeometry.makeRect(1000, 1000))
            assertRect(RectF(30f, 140f, 570f, 860f), AspectGeometry.makeRect(600, 1000))
        }
    }

    @Test
    fun cropAndFitRangesCentreTheTargetAspect() {
        repeat(6) {
            // A 2000×1000 source cropped to 1:1 keeps the middle half of its width, 0.25 to 0.75.
            // A 500×1000 source is already narrower than 1:1 and keeps its full 0 to 1.
            assertArrayEquals(floatArrayOf(0.25f, 0.75f), AspectGeometry.computeCropRange(Size(2000, 1000), Size(1, 1)), 0.0001f)
            assertArrayEquals(floatArrayOf(0f, 1f), AspectGeometry.computeCropRange(Size(500, 1000), Size(1, 1)), 0.0001f)
            // The fit ranges are expected as the pairs 0.75, 0.25 and 1, 0, with the larger value
            // first.
            assertArrayEquals(floatArrayOf(0.75f, 0.25f), AspectGeometry.computeFitRange(Size(500, 1000), Size(1, 1)), 0.0001f)
            assertArrayEquals(floatArrayOf(1f, 0f), AspectGeometry.computeFitRange(Size(2000, 1000), Size(1, 1)), 0.0001f)
        }
    }

    @Test
    fun blendAndInsetKeepTheirRules() {
        repeat(6) {
            assertEquals(0.25f, AspectGeometry.screenBlend(1f, 0.25f, 0f), 0.0001f)
            // A negative first argument is expected to give exactly 0.
            assertEquals(0f, AspectGeometry.screenBlend(-1f, 1f, 0f), 0f)
            // An inset of 10 on a 100×200 rect moves each edge in by half of 10% of its side: 5
            // horizontally and 10 vertically.
            assertRect(RectF(5f, 10f, 95f, 190f), AspectGeometry.centerRect(RectF(0f, 0f, 100f, 200f), 10f))
        }
    }

    @Test
    fun vectorsOfDifferentLengthAreRefused() {
        val a = DoubleVector(1.0, 2.0)
        val b = DoubleVector(1.0)
        // Every binary operation, and combine given one mismatched vector, must throw
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { a.minus(b) }
        assertThrows(IllegalArgumentException::class.java) { a.multiply(b) }
        assertThrows(IllegalArgumentException::class.java) { a.max(b) }
        assertThrows(IllegalArgumentException::class.java) { a.min(b) }
        assertThrows(IllegalArgumentException::class.java) { a.dot(b) }
        assertThrows(IllegalArgumentException::class.java) { a.combine(a, b) }
    }

    @Test
    fun theNanoClockGivesWallClockMillis() {
        // Allows up to a minute of difference.
        assertEquals(System.currentTimeMillis().toDouble(), NanoClock.currentTimeMillis().toDouble(), 60_000.0)
    }
}
