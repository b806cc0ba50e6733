/*
 * Extends FlowConfiguration with two international-flow settings read from the same builder.
 */
package io.caf.sdk.documentdetector.internationalflow.flow

import io.caf.sdk.documentdetector.internationalflow.core.CafDocumentDetectorSdk

open class InternationalFlowConfiguration(
    builder: CafDocumentDetectorSdk.Builder
) : FlowConfiguration(builder) {
    /**
     * A null country becomes an empty string.
     */
    var issuingCountry: String = builder.issuingCountry?: ""
    var doesDocumentHaveFrontAndBackSides: Boolean = builder.doesDocumentHaveFrontAndBackSides
}
