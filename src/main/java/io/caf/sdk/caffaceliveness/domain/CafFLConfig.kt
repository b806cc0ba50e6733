package io.caf.sdk.caffaceliveness.domain

import android.os.Parcelable
import io.caf.sdk.commons.CafColorConfiguration
import io.caf.sdk.commons.CafEnvironment
import kotlinx.parcelize.Parcelize

@Parcelize
data class CafFLConfig(
    @set:JvmName("setMobileToken")
    var mobileToken: String? = null,
    @set:JvmName("setPersonId")
    var personId: String? = null,
    @set:JvmName("setEnvironment")
    var environment: CafEnvironment? = null,
    @set:JvmName("setColorConfiguration")
    var colorConfiguration: CafColorConfiguration? = null,
    @set:JvmName("setFaceLivenessConfig")
    var faceLivenessConfig: CafFaceLivenessConfig? = null,
) : Parcelable {

    companion object {
        private var instance: CafFLConfig? = null

        /**
         * Returns one shared config, created with every field null on first call; callers fill it
         * through the setters and later calls see those values.
         */
        fun getInstance(): CafFLConfig {
            if (instance == null) instance = CafFLConfig()
            return instance!!
        }

        /**
         * Drops the shared config, so the next getInstance call starts again from all-null fields.
         */
        fun release() {
            instance = null
        }
    }
}
