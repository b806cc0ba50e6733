/*
 * Declares an empty internal interface with no members or default implementations.
 */
package io.caf.sdk.caffaceliveness.di

internal interface CafFaceLivenessSDKDataModule {

}
