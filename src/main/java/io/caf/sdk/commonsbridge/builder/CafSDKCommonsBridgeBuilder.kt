/*
 * Turns a deserialized bridge model into a provider setup. Integer indices are resolved to enum
 * constants, and optional nested settings are mapped to the commons configuration types with
 * defaults filled in. The resulting configuration goes both to a CafSdkProvider.Builder and to the
 * returned instance.
 */
package io.caf.sdk.commonsbridge.builder

import io.caf.sdk.commons.CafColorConfiguration
import io.caf.sdk.commons.CafConfirmationNextStepContent
import io.caf.sdk.commons.CafEnvironment
import io.caf.sdk.commons.CafModuleType
import io.caf.sdk.commons.CafSdkConfiguration
import io.caf.sdk.commons.CafSdkProvider
import io.caf.sdk.commons.CafUnifiedEvent
import io.caf.sdk.commonsbridge.domain.CafSDKCommonsBridgeInstance
import io.caf.sdk.commonsbridge.model.CafSDKCommonsBridgeModel

internal fun buildAccordingToSettings(
    callback: (CafUnifiedEvent) -> Unit,
    deserializedJson: CafSDKCommonsBridgeModel
): CafSDKCommonsBridgeInstance {
    // Environment is an ordinal index; a null or out-of-range value, such as 99, falls back to
    // PROD instead of throwing.
    val cafEnvironment = deserializedJson.environment?.let { index ->
        CafEnvironment.values().getOrNull(index)
    } ?: CafEnvironment.PROD

    // Both flags default to true when the configuration or the flag is absent, while colour and
    // next-step content stay null when their sections are missing.
    val cafSdkConfiguration = CafSdkConfiguration(
        presentationOrder = deserializedJson.configuration?.presentationOrder?.mapNotNull {
            // Each index becomes a CafModuleType ordinal and unknown indices are dropped, so [0,
            // 42] keeps only the first module type; a missing list gives an empty order.
            CafModuleType.values().getOrNull(it)
        } ?: listOf(),
        colorConfig = deserializedJson.configuration?.colorConfiguration?.let {
            CafColorConfiguration(
                primaryColor = it.primaryColor,
                secondaryColor = it.secondaryColor,
                backgroundColor = it.backgroundColor,
                contentColor = it.contentColor,
                mediumColor = it.mediumColor,
                dialogBackgroundColor = it.dialogBackgroundColor,
                dialogBorderColor = it.dialogBorderColor
            )
        },
        nextStepContent = deserializedJson.configuration?.nextStepContentConfiguration?.let {
            CafConfirmationNextStepContent(
                title = it.title,
                description = it.description,
                buttonText = it.buttonText,
                image = it.image
            )
        },
        waitForAllServices = deserializedJson.configuration?.waitForAllServices ?: true,
        enableTransitionScreens = deserializedJson.configuration?.enableTransitionScreens ?: true
    )

    // The builder is returned unbuilt, paired with the same configuration object it received.
    return CafSDKCommonsBridgeInstance(
        cafSdkProvider = CafSdkProvider.Builder(
            mobileToken = deserializedJson.mobileToken,
            personId = deserializedJson.personId,
            environment = cafEnvironment,
            configuration = cafSdkConfiguration,
            callback = callback
        ),
        cafSdkConfiguration = cafSdkConfiguration
    )
}
