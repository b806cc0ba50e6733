package io.caf.sdk.caffaceliveness.data.model.session

import kotlinx.serialization.Serializable

/**
 * Parameters supplied to the session supplier.
 *
 * @property type the type of the token
 * @property product the product name of the token
 * @property token the session token
 * @property settings the settings for the supplier session, if any
 */
@Serializable
data class CafSessionSupplierParameters(
    val type: String,
    val product: String,
    val token: String,
    val settings: CafSessionSupplierSettings?
)
