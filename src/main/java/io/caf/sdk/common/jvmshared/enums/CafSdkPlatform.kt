package io.caf.sdk.common.jvmshared.enums

/**
 * Describes the platform of a CAF SDK.
 *
 * @property platformName The name of the platform.
 */
enum class CafSdkPlatform {
    NATIVE_ANDROID,
    FLUTTER_ANDROID,
    REACT_NATIVE_ANDROID;

    /**
     * Lowercasing does not depend on the device locale, e.g. REACT_NATIVE_ANDROID gives
     * "react_native_android".
     */
    val platformName get() = this.name.lowercase()
}
