package androidx.fragment.app

import androidx.collection.ArrayMap
import android.view.View

/** A transition's shared-element info (short name): [o] is a pop, [n] the shared elements by name. */
class p_2(@JvmField val o: Boolean, @JvmField val n: ArrayMap<String, View>)
