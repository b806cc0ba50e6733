package com.datadog.android.rum.internal.domain.scope

/** A RUM scope whose attributes [b] gives. */
class d_2(private val attributes: b_2.Attributes) {
    fun b(): b_2.Attributes = attributes
}
