package io.caf.sdk.caffaceliveness.data.model.enums

/**
 * Represents the available biometric providers used for CAF liveness detection.
 *
 * @property providerName The internal name of the provider used by the SDK.
 */
enum class CafFaceLivenessProvider(val providerName: String) {
    /**
     * Uses the jalleLor biometric solution.
     */
    JALLELOR(providerName = "jallelor"),

    /**
     * Uses the FaceTec biometric solution.
     */
    FACETEC(providerName = "facetec"),

    /**
     * Uses the CAF biometric solution.
     */
    CAF(providerName = "caf")
}
