// Stand-in for Datadog's Android RUM SDK (the Maven Central reached here serves none of it, and the files call
// R8 short names that the published SDK lacks).
package com.datadog.android.rum.internal.domain.scope

/** A resource scope; [b] is the resource's key as it is shown in messages. */
class c_2(@JvmField val b: Any?)
