package io.caf.sdk.caffaceliveness

/**
 *  Interface definition for a callback to be invoked by the Liveness flow.
 */
@Deprecated("This class will be removed in a future release. Use CafSDK as the single entry point for all functionalities. Access the integration documentation at: https://docs.example/sdk/ios/getting-started-with-the-sdk")
interface CafLivenessListener {
    /**
     * Called when the face authentication has loaded successfully.
     */
    fun onLoaded()

    /**
     * Called when the face authentication is loading.
     */
    fun onLoading()

    /**
     * Called when the face authentication has been successful.
     *
     * @param livenessResult A [CafFaceLivenessResult] containing authentication data.
     */
    fun onSuccess(livenessResult: CafFaceLivenessResult)

    /**
     * Called when the Face Liveness has failed.
     *
     * @param sdkFailure A [CafFaceLivenessFailure] representing the error due liveness failure.
     */
    fun onFailure(sdkFailure: CafFaceLivenessFailure)

    /**
     * Called when an error occurred.
     *
     * @param sdkError A [CafFaceLivenessError] representing the error.
     */
    fun onError(sdkError: CafFaceLivenessError)

    /**
     * Called when the authentication was canceled or closed.
     */
    fun onCancel()
}
