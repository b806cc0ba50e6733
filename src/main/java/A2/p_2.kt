package A2

import android.content.Context

/** Holds the context that the location-permission check (D0.Z1_2 kind 15) asks. */
class p_2(@JvmField val b: Context)
