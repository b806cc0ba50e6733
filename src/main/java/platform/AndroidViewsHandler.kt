package platform

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/** The group that holds a composition's interop views, with their layout nodes both ways. */
class AndroidViewsHandler(context: Context) : FrameLayout(context) {
    @JvmField val holderToLayoutNode = HashMap<View, Any?>()
    @JvmField val layoutNodeToHolder = HashMap<Any?, View>()
}
