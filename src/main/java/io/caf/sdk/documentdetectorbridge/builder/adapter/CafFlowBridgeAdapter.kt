/*
 * Turns each flow model into a DocumentDetectorStep, carrying over its label, illustration,
 * message and button title unchanged, and keeps the list order; a null list yields null.
 */
package io.caf.sdk.documentdetectorbridge.builder.adapter

import com.dorlemex.documentdetector.input.Document
import com.dorlemex.documentdetector.input.DocumentDetectorStep

import io.caf.sdk.documentdetectorbridge.builder.domain.CafDocumentDetectorBridgeAdapter
import io.caf.sdk.documentdetectorbridge.model.CafFlowBridgeModel

internal object CafFlowBridgeAdapter : CafDocumentDetectorBridgeAdapter<List<CafFlowBridgeModel>?, List<DocumentDetectorStep>?> {

    override fun parse(from: List<CafFlowBridgeModel>?): List<DocumentDetectorStep>? {
        return from?.map {
            DocumentDetectorStep(
                Document.values()[it.document],
                it.stepLabel,
                it.illustration,
                it.message,
                it.okButtonTitle
            )
        }
    }
}
