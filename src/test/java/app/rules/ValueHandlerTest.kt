/*
 * Checks ValueHandler, which is built from a value and a kind and then invoked on one argument.
 * Kind 0 compares a number, kind 1 sets a transform on a LayoutScope, and any other kind sets an
 * anchor on a ModifierNode.
 */
package app.rules

import anchors.AnchorConfig
import anchors.Gravity
import anchors.Layouts
import drawing.DrawContext
import drawing.LayoutScope
import nodes.ModifierNode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pointer.Placement

@RunWith(RobolectricTestRunner::class)
class ValueHandlerTest {

    @Test
    fun kindZeroComparesTheTruncatedNumber() {
        // 3.9 truncates to 3 and matches the value 3, while 4 does not.
        assertEquals(true, ValueHandler(3, 0)(3.9))
        assertEquals(false, ValueHandler(3, 0)(4L))
    }

    @Test
    fun kindOneCachesAHandleOfHalfTheWidthTintedWithTheColour() {
        // Width 40 in the high 32 bits, height 10 in the low.
        val size = (40f.toRawBits().toLong() shl 32) or 10f.toRawBits().toLong()
        val scope = LayoutScope(DrawContext(size))
        ValueHandler(0xff00ff00L shl 32, 1)(scope)
        val transform = scope.transform!!
        // From width 40: the radius is half the width, and the image is a square with sides of the
        // full width.
        assertEquals(20f, transform.radius)
        assertEquals(40, transform.image.width)
        assertEquals(40, transform.image.height)
        assertEquals(0xff00ff00L shl 32, transform.filter.color)
        assertEquals(5, transform.filter.blendMode)
    }

    @Test
    fun otherKindsSetTheCursorHandleAtTheValue() {
        val node = ModifierNode()
        ValueHandler(77, 2)(node)
        assertEquals(AnchorConfig(Placement.Cursor, 77, Gravity.Middle, true), node.values[Layouts.anchorKey])
    }
}
