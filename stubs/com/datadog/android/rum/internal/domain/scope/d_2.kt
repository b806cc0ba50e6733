// Stand-in for Datadog's Android RUM SDK (the Maven Central reached here serves none of it, and the files call
// R8 short names that the published SDK lacks).
package com.datadog.android.rum.internal.domain.scope

/** A RUM scope whose attributes [b] gives. */
class d_2(private val attributes: b_2.Attributes) {
    fun b(): b_2.Attributes = attributes
}
