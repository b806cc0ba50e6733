/*
 * Checks that FeatureMapBuilder.fillFrameResult copies a FrameSample into a JSONObject under short
 * keys. metrics builds one FaceMetrics with fixed numbers, all eight flags set to the same value,
 * and a null, a NaN and an infinite value. The tests expect those three keys to be left out, the
 * capture rectangle to be written as position and size, and the optional lux to appear only when
 * given.
 */
package com.jallelor.sdk.core.features

import android.graphics.RectF
import com.jallelor.sdk.core.analysis.FaceMetrics
import com.jallelor.sdk.core.analysis.FrameSample
import com.jallelor.sdk.core.capture.CaptureOptions
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeatureMapBuilderTest {
    /**
     * Each flag is expected as 1.0 when true and 0.0 when false.
     */
    private fun metrics(flags: Boolean) = FaceMetrics().apply {
        fValue = 1.5; sValue = 0.25; pValue = 7.0
        qiFlag = flags; qnFlag = flags; qtFlag = flags; tbFlag = flags
        tcFlag = flags; tfFlag = flags; suFlag = flags; slFlag = flags
        // A null, a NaN and an infinite value: all three are expected to be omitted.
        saValue = 0.5; sbValue = null; ebValue = Double.NaN; mmValue = Double.POSITIVE_INFINITY
    }

    @Test
    fun aFrameIsWrittenUnderItsShortKeys() {
        val flagKeys = listOf("qi", "qn", "qt", "tb", "tc", "tf", "su", "sl")
        // Several frames in a row walk the dispatch counters; each flag is written as it is set.
        repeat(4) { round ->
            val set = round % 2 == 0
            val json = JSONObject()
            // Rectangle 10,20 to 110,170 should give bx 10, by 20, bw 110−10 = 100 and bh 170−20 =
            // 150.
            FeatureMapBuilder.fillFrameResult(json, FrameSample(metrics(set),
                CaptureOptions(RectF(10f, 20f, 110f, 170f)), 1234L, 3, if (set) 80f else null))
            // A delta of 0.0 demands exact values.
            for (key in flagKeys) assertEquals(key, if (set) 1.0 else 0.0, json.getDouble(key), 0.0)
            assertEquals(1.5, json.getDouble("F"), 0.0)
            assertEquals(7.0, json.getDouble("p"), 0.0)
            assertEquals(0.5, json.getDouble("sa"), 0.0)
            for (key in listOf("sb", "eb", "mm", "cs")) assertFalse(key, json.has(key))
            assertEquals(listOf(10.0, 20.0, 100.0, 150.0), listOf("bx", "by", "bw", "bh").map { json.getDouble(it) })
            assertEquals(1234L, json.getLong("time"))
            assertEquals(3, json.getInt("state"))
            // sLux is expected only on the even rounds, which pass 80f.
            assertEquals(set, json.has("sLux"))
        }
    }

    @Test
    fun withoutCaptureOptionsTheBoundsAreZero() {
        val json = JSONObject()
        // With no CaptureOptions, all four bounds are expected to be zero.
        FeatureMapBuilder.fillFrameResult(json, FrameSample(metrics(false), null, 0L, 0, null))
        assertEquals(listOf(0.0, 0.0, 0.0, 0.0), listOf("bx", "by", "bw", "bh").map { json.getDouble(it) })
    }
}
