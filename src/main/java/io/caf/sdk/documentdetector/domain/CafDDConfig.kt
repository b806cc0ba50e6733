/*
 * Holds the token, person id, environment, colors and detector settings used when the document
 * detector is built. They sit in one mutable parcelable object, reached through a lazily created
 * companion singleton.
 */
package io.caf.sdk.documentdetector.domain

import android.os.Parcelable
import io.caf.sdk.commons.CafColorConfiguration
import io.caf.sdk.commons.CafEnvironment
import kotlinx.parcelize.Parcelize

@Parcelize
data class CafDDConfig(
    var mobileToken: String? = null,
    var personId: String? = null,
    var environment: CafEnvironment? = null,
    var colorConfiguration: CafColorConfiguration? = null,
    var documentDetectorConfig: CafDocumentDetectorConfig? = null
) : Parcelable {
    companion object {
        /**
         * Stays null until getInstance first runs; after that every getInstance call and the
         * extension functions share this one object.
         */
        private var instance: CafDDConfig? = null

        // Lazily created shared configuration
        fun getInstance(): CafDDConfig = instance ?: CafDDConfig().also { instance = it }
    }
}
