/*
 * Single-method contract that every bridge adapter implements to convert a value into another
 * type.
 */
package io.caf.sdk.documentdetectorbridge.builder.domain

internal fun interface CafDocumentDetectorBridgeAdapter<in From, out To> {

    fun parse(from: From): To
}
