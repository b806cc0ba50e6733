/*
 * Extension functions on CafSdkConfiguration that read and write the document detector settings.
 * Those settings live in the CafDDConfig singleton rather than in the receiver, and the setter
 * returns the receiver so calls can be chained.
 */
package io.caf.sdk.documentdetector

import io.caf.sdk.commons.CafSdkConfiguration
import io.caf.sdk.documentdetector.domain.CafDDConfig
import io.caf.sdk.documentdetector.domain.CafDocumentDetectorConfig

fun CafSdkConfiguration.getDocumentDetectorConfig(): CafDocumentDetectorConfig? {
    return CafDDConfig.getInstance().documentDetectorConfig
}

fun CafSdkConfiguration.setDocumentDetectorConfig(
    cafDocumentDetectorConfig: CafDocumentDetectorConfig)
: CafSdkConfiguration {
    CafDDConfig.getInstance().documentDetectorConfig = cafDocumentDetectorConfig
    return this
}
