/*
 * Serializable holder of supplier settings, read and written through kotlinx.serialization.
 */
package io.caf.sdk.caffaceliveness.data.model.session

import kotlinx.serialization.Serializable

@Serializable
data class CafSessionSupplierSettings(
    val filter: String? = null,
    val coreSdkUrl: String? = null,
    val deviceKeyIdentifier: String? = null,
    val iframeFacetecFeatureFlag: String? = null,
    val productionKey: String? = null,
    val publicFaceScanEncryptionKey: String? = null
)
