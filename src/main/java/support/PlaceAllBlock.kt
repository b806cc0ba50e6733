package support

import placement.PlaceScope
import placement.PlaceableItem

/** A placement block that places each of [items] at the origin; [kind] names the layout. */
class PlaceAllBlock(@JvmField val kind: Int, @JvmField val items: List<*>) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        scope as PlaceScope
        for (item in items) (item as PlaceableItem).placeAt(0L, 0f, null)
        return Unit
    }
}
