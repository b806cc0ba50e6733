/*
 * Groups four optional strings for title, description, button text and image, each null by
 * default, and is Parcelable and Serializable like the color configuration.
 */
package io.caf.sdk.commons

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CafConfirmationNextStepContent(
    val title: String? = null,
    val description: String? = null,
    val buttonText: String? = null,
    val image: String? = null,
    ) : Parcelable, Serializable
