/*
 * Checks that ResultMapper of kind 2 is true only when splitting on commas gives exactly two
 * parts.
 */
package app.bridge

import org.junit.Assert.assertEquals
import org.junit.Test

class ResultMapperTest {

    @Test
    fun kindTwoIsTrueOnlyForExactlyTwoCommaSeparatedParts() {
        val twoParts = ResultMapper(2)
        assertEquals(true, twoParts("a,b"))
        // The leading empty part still counts, because ",b" splits into "" and "b".
        assertEquals(true, twoParts(",b"))
        // split drops trailing empty parts.
        assertEquals(false, twoParts("a,"))
        assertEquals(false, twoParts("a"))
        assertEquals(false, twoParts("a,b,c"))
    }
}
