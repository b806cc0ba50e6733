@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection

/** How [type] writes one of its type arguments ("*", "in T", "out T" or "T"): the type reference's own private asString. */
internal fun TypeReference.Companion.a(type: TypeReference, projection: KTypeProjection): String =
    TypeReference::class.java.getDeclaredMethod("asString", KTypeProjection::class.java)
        .apply { isAccessible = true }
        .invoke(type, projection) as String
