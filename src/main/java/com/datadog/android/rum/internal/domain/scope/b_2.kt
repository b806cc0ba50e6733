package com.datadog.android.rum.internal.domain.scope

/** A RUM scope holding its attributes [q]. */
class b_2(@JvmField val q: Attributes) {
    /** Attributes: [b] gives them as a map. */
    class Attributes(private val values: Map<Any?, Any?>) {
        fun b(): Map<Any?, Any?> = values
    }
}
