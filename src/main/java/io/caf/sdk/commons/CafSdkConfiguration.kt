/*
 * Combines the required module order with optional color and next-step settings, and both flags
 * default to true; unlike its parts, it is neither Parcelable nor Serializable.
 */
package io.caf.sdk.commons

data class CafSdkConfiguration(
    val presentationOrder: List<CafModuleType>,
    val colorConfig: CafColorConfiguration? = null,
    val nextStepContent: CafConfirmationNextStepContent? = null,
    val waitForAllServices: Boolean = true,
    val enableTransitionScreens: Boolean = true
)
