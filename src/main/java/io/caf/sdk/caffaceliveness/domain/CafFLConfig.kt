/*
 * Holds the optional settings for a face-liveness run, and the companion object keeps one shared,
 * lazily created copy. The fields are mutable so callers can fill the shared instance step by
 * step; CafFaceLivenessBuilder.createBuilder then reads environment, colorConfiguration and
 * faceLivenessConfig from it.
 */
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
        /**
         * Stays null until instance is first read, and again after release.
         */
        private var current: CafFLConfig? = null

        @JvmStatic
        val instance: CafFLConfig
            get() {
                if (current == null) current = CafFLConfig()
                return current!!
            }

        /**
         * Drops the shared config, so the next read of instance starts again from all-null fields.
         */
        fun release() {
            current = null
        }
    }
}
