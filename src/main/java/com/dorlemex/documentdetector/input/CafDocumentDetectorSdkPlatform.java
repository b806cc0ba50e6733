/*
 * Three deprecated platform constants with no fields or methods of their own.
 */
package com.dorlemex.documentdetector.input;

@Deprecated
public enum CafDocumentDetectorSdkPlatform {
    NATIVE_ANDROID,
    FLUTTER_ANDROID,
    REACT_NATIVE_ANDROID
}
