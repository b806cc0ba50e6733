/*
 * Holds one flow step: a required integer document plus four optional strings that default to
 * null.
 */
package io.caf.sdk.documentdetectorbridge.model

data class CafFlowBridgeModel(
   val document: Int,
   val stepLabel: String?=null,
   val illustration: String?=null,
   val message: String?=null,
   val okButtonTitle: String?=null,
)
