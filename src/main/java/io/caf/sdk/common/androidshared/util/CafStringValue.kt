/*
 * Holds text as either a literal string or a string resource id. asString returns the literal, or
 * looks the id up through the given Context.
 */
package io.caf.sdk.common.androidshared.util

import android.content.Context

sealed class CafStringValue {

    data class DynamicString(val value: String) : CafStringValue()

    class StringResource(val resId: Int) : CafStringValue()

    fun asString(context: Context): String {
        return when (this) {
            is DynamicString -> value
            is StringResource -> context.getString(resId)
        }
    }
}
