/*
 * Starts the international document-detection flow. The instance is built from a
 * CafDocumentDetectorSdk.Builder through InternationalFlowConfiguration. startSdk hands the
 * instance itself to CafInternationalFlowDocumentDetectorActivity.requestedIntent and launches the
 * intent it gets back from the given context.
 */
package io.caf.sdk.documentdetector.internationalflow.flow.impl

import android.content.Context
import io.caf.sdk.documentdetector.internationalflow.CafInternationalFlowDocumentDetectorActivity
import io.caf.sdk.documentdetector.internationalflow.core.CafDocumentDetectorSdk
import io.caf.sdk.documentdetector.internationalflow.flow.InternationalFlowConfiguration

internal class InternationalSdkFlow(builder: CafDocumentDetectorSdk.Builder) : InternationalFlowConfiguration(builder), CafDocumentDetectorSdk {
    override fun startSdk(context: Context) {
        val intent = CafInternationalFlowDocumentDetectorActivity.requestedIntent(context, this)
        context.startActivity(intent)
    }
}
