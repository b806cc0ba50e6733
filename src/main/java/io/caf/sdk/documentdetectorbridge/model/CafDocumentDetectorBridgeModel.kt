/*
 * Top-level bridge model wrapping an optional detector configuration.
 */
package io.caf.sdk.documentdetectorbridge.model

data class CafDocumentDetectorBridgeModel (

    val configuration: CafDocumentDetectorConfigurationBridgeModel? = null
)
