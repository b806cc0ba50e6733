package app.rules

import transforms.Transform
import pointer.Placement
import anchors.AnchorConfig
import anchors.Gravity
import anchors.Layouts
import nodes.ChildScope
import nodes.ModifierNode
import drawing.LayoutScope
import bounds.BoundsCalculator
import geometry.Spacing

// Shared lambda bound to [value]; [kind] selects what it does with its argument
class ValueHandler(private val value: Long, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (kind) {
        // The argument is truncated to Long first, so 3.9 matches a value of 3.
        0 -> (p1 as Number).toLong() == value
        1 -> {
            // half of the width stored in the high 32 bits of the packed size
            val radius = Float.fromBits((p1 as LayoutScope).context.packedSize().shr(0x20).toInt()) / 2.0F
            val baseline = BoundsCalculator.forRadius(p1, radius)
            val spacing = Spacing(value, 0x05)
            p1.attach(Transform(radius, baseline, spacing))
        }
        else -> {
            // Every kind other than 0 and 1 lands here, and the argument must also be a
            // ModifierNode.
            val receiver = p1 as ChildScope
            val placement = Layouts.anchorKey
            val anchorPlacement = Placement.Cursor
            val alignment = Gravity.Middle
            val align = AnchorConfig(anchorPlacement, value, alignment, true)
            (receiver as ModifierNode).set(placement, align)
            Unit
        }
    }
}
