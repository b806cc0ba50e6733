/*
 * Declares three deprecated stage constants, DEV, BETA and PROD, with no behaviour of their own.
 */
package io.caf.sdk.caffaceliveness

@Deprecated("This class will be removed in a future release. Use CafSDK as the single entry point for all functionalities. Access the integration documentation at: https://docs.example/sdk/ios/getting-started-with-the-sdk")
enum class CafFaceLivenessStage {
    DEV, BETA, PROD
}
