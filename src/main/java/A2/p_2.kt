package A2

import android.content.Context

/** Holds the context that the location-permission check (D0.Z1_2 kind 15) asks. */
class p_2(@JvmField val b: Context) {
    @JvmField var c: Int = 0
    @JvmField var d: Boolean = false

    /** The holder of kind [c] with the flag [d] (CompositeHandler kind 9 makes one of kind 8). */
    constructor(b: Context, c: Int, d: Boolean) : this(b) {
        this.c = c
        this.d = d
    }
}
