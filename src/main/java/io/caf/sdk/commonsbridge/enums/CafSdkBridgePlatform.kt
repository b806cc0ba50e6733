/*
 * Declares two platform constants, one for each Android host framework named.
 */
package io.caf.sdk.commonsbridge.enums

enum class CafSdkBridgePlatform {
    FLUTTER_ANDROID,
    REACT_NATIVE_ANDROID
}
