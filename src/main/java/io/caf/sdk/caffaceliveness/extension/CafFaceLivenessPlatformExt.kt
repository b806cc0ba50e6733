/*
 * Maps the module's platform enum onto the shared CafSdkPlatform by matching names; adding a
 * platform constant breaks compilation until it gets a branch.
 */
package io.caf.sdk.caffaceliveness.extension

import io.caf.sdk.caffaceliveness.CafFaceLivenessPlatform
import io.caf.sdk.common.jvmshared.enums.CafSdkPlatform

internal fun CafFaceLivenessPlatform.toCafSdkPlatform(): CafSdkPlatform {
    return when (this) {
        CafFaceLivenessPlatform.NATIVE_ANDROID -> CafSdkPlatform.NATIVE_ANDROID
        CafFaceLivenessPlatform.FLUTTER_ANDROID -> CafSdkPlatform.FLUTTER_ANDROID
        CafFaceLivenessPlatform.REACT_NATIVE_ANDROID -> CafSdkPlatform.REACT_NATIVE_ANDROID
    }
}
