/*
 * Deprecated enum naming three Android integration targets: native, Flutter and React Native.
 */
package io.caf.sdk.caffaceliveness

@Deprecated(
    message = "This class will be removed in a future release. Use CafSDK as the single entry point for all functionalities. Access the integration documentation at: https://docs.sdk-vendor.example/sdk/ios/getting-started-with-the-sdk",
)
enum class CafFaceLivenessPlatform {
    NATIVE_ANDROID,
    FLUTTER_ANDROID,
    REACT_NATIVE_ANDROID
}
