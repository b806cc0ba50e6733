/*
 * Keeps the arguments of one lazy-layout item call so the call can run again: each constructor
 * stores its arguments in the shared fields a, b and d, and invoke casts them back by the pinnable
 * flag.
 */
package restart

import lambda.RestartableLambda
import saveable.SaveableHolder
import ui.lazy.layout.ItemProvider
import ui.lazy.layout.LazyLayoutComposables
import ui.lazy.layout.PinnableList

/** Runs a pinnable item, or an item's content, again with the arguments it was called with. */
class ItemRecomposeBlock private constructor(
    private val pinnable: Boolean,
    private val a: Any?,
    private val b: Any?,
    private val index: Int,
    private val d: Any?,
    private val changed: Int
) : Function2<Any?, Any?, Any?> {
    constructor(key: Any?, index: Int, pinnedItems: PinnableList, content: RestartableLambda, changed: Int) :
        this(true, key, pinnedItems, index, content, changed)

    constructor(itemProvider: ItemProvider, holder: SaveableHolder, index: Int, key: Any?, changed: Int) :
        this(false, itemProvider, holder, index, key, changed)

    /**
     * The second argument is ignored, and composer must be a runtime.Composer.
     */
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        // The flags come from changed with bit 0 set, passed through G0.b_2.k.
        val flags = G0.b_2.k(changed or 1)
        if (pinnable) {
            LazyLayoutComposables.pinnableItem(a, index, b as PinnableList, d as RestartableLambda, composer as runtime.Composer, flags)
        } else {
            LazyLayoutComposables.itemContent(a as ItemProvider, b as SaveableHolder, index, d, composer as runtime.Composer, flags)
        }
        return Unit
    }
}
