/*
 * Reads a Serializable of type T from a Bundle or an Intent. On Android 13 (TIRAMISU) and later it
 * uses the typed lookup. On earlier versions it uses the deprecated untyped lookup followed by a
 * safe cast.
 */
package io.caf.sdk.documentdetector.internationalflow.util

import android.content.Intent
import android.os.Build
import android.os.Bundle
import java.io.Serializable

internal inline fun <reified T : Serializable> Bundle.getSerializableCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializable(key, T::class.java)
    } else {
        // On older versions, a missing key or a value of another type gives null rather than an
        // exception.
        @Suppress("DEPRECATION")
        getSerializable(key) as? T
    }

internal inline fun <reified T : Serializable> Intent.getSerializableExtraCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializableExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getSerializableExtra(key) as? T
    }
