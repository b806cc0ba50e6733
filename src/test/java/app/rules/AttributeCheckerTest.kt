/*
 * Checks AttributeChecker's readers of a JSON object and its two type checks on sample values. The
 * priority reader falls back to 1 when the key is absent. With no "ti" key, the timestamp reader
 * returns the current epoch time in seconds as a string. The test brackets that value between two
 * clock readings taken in the same unit.
 */
package app.rules

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AttributeCheckerTest {

    @Test
    fun readsPriorityAndTimestampWithTheirFallbacks() {
        assertEquals(3, AttributeChecker.priorityReader(JSONObject("{\"priority\": 3}")))
        assertEquals(1, AttributeChecker.priorityReader(JSONObject("{}")))
        assertEquals("17", AttributeChecker.timestampReader(JSONObject("{\"ti\": \"17\"}")))
        val before = System.currentTimeMillis() / 1000
        val now = (AttributeChecker.timestampReader(JSONObject("{}")) as String).toLong()
        assertTrue(now >= before && now <= System.currentTimeMillis() / 1000)
    }

    @Test
    fun typeChecksTellStringsFromNumbers() {
        assertEquals(true, AttributeChecker.stringTypeCheckFirst("a"))
        assertEquals(false, AttributeChecker.stringTypeCheckFirst(1))
        assertEquals(true, AttributeChecker.numberTypeCheckFirst(1.5))
        assertEquals(false, AttributeChecker.numberTypeCheckFirst("1"))
    }
}
