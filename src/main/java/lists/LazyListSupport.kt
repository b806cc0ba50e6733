/*
 * lazyList collects the items that a content callback adds to a fresh list, reversing them for a
 * reverse layout. parseDevice reads a Device from a Gson JsonObject and turns the runtime errors
 * of a bad field into JsonParseException, so callers handle one exception type.
 */
package lists

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import gestures.FlingBehavior
import layout.HorizontalArrangement
import layout.PaddingValues
import layout.VerticalArrangement
import lazy.LazyListState
import logevents.Device
import runtime.ComposerImpl
import scrolling.OverscrollEffect
import ui.HorizontalAlignment
import ui.Modifier
import ui.VerticalAlignment

object LazyListSupport {

    // Lays out the items that content adds, vertically or horizontally.
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun lazyList(
        modifier: Modifier?,
        state: LazyListState?,
        contentPadding: PaddingValues?,
        reverseLayout: Boolean,
        isVertical: Boolean,
        flingBehavior: FlingBehavior?,
        userScrollEnabled: Boolean,
        overscrollEffect: OverscrollEffect?,
        beyondBoundsItemCount: Int,
        horizontalAlignment: HorizontalAlignment?,
        verticalArrangement: VerticalArrangement?,
        verticalAlignment: VerticalAlignment?,
        horizontalArrangement: HorizontalArrangement?,
        content: Any,
        composer: ComposerImpl,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        // content is cast to a one-argument function and given this list to add its items to; a
        // content that is not such a function throws ClassCastException.
        val items = ArrayList<Any?>()
        (content as (Any?) -> Unit).invoke(items)
        // Reversing after content runs puts the first item added last: added a, b, c becomes c, b,
        // a.
        if (reverseLayout) items.reverse()
    }

    @JvmStatic
    @Throws(JsonParseException::class)
    fun parseDevice(jsonObject: JsonObject): Device {
        try {
            // A missing "architecture" key makes get return null, so asString throws
            // NullPointerException, caught below.
            return Device(jsonObject.get("architecture").asString)
        } catch (e: IllegalStateException) {
            // Every catch wraps its cause in the same message and keeps the cause.
            throw JsonParseException("Unable to parse json into type Device", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Device", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Device", e)
        }
    }
}
