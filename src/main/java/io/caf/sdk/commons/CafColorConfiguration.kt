/*
 * Holds seven optional color values as plain strings, each null by default, and can travel through
 * a Bundle because it is both Parcelable and Serializable.
 */
package io.caf.sdk.commons

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CafColorConfiguration(
    val primaryColor: String? = null,
    val secondaryColor: String? = null,

    val backgroundColor: String? = null,
    val contentColor: String? = null,
    val mediumColor: String? = null,

    val dialogBackgroundColor: String? = null,
    val dialogBorderColor: String? = null,

    ) : Parcelable, Serializable
