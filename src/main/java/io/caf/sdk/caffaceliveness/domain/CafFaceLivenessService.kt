/*
 * Runs the face liveness step for the core service pipeline. process copies the builder's token,
 * person id, environment and colour config into the shared CafFLConfig instance, then builds the
 * SDK with a listener and starts it for the given session. The listener turns each SDK event into
 * a CafServiceResult for the callback. Every terminal event (success, error, failure, cancel)
 * calls CafFLConfig.release() first, so the shared config lasts for one run only.
 */
package io.caf.sdk.caffaceliveness.domain

import android.content.Context
import io.caf.sdk.caffaceliveness.CafFaceLivenessError
import io.caf.sdk.caffaceliveness.CafFaceLivenessErrorType
import io.caf.sdk.caffaceliveness.CafFaceLivenessFailure
import io.caf.sdk.caffaceliveness.CafFaceLivenessResult
import io.caf.sdk.caffaceliveness.CafLivenessListener
import io.caf.sdk.commons.CafErrorType
import io.caf.sdk.commons.CafSdkProvider
import io.caf.sdk.core.CafBaseServiceHandler
import io.caf.sdk.core.CafCoreServices
import io.caf.sdk.core.CafServiceResponse
import io.caf.sdk.core.CafServiceResult

internal class CafFaceLivenessService : CafBaseServiceHandler<CafSdkProvider.Builder>() {

    /**
     * This key identifies the handler, and the same enum's name labels the success response below.
     */
    override val name = CafCoreServices.FACE_LIVENESS

    @Suppress("LongParameterList")
    override suspend fun process(
        context: Context,
        sessionId: String,
        builder: CafSdkProvider.Builder,
        hasNext: Boolean,
        hasParent: Boolean,
        callback: (CafServiceResult) -> Unit,
    ) {
        // apply writes into the shared singleton rather than a copy, so any values from an earlier
        // run are overwritten here.
        val instance = CafFLConfig.instance.apply {
            this.mobileToken = builder.mobileToken
            this.personId = builder.personId
            this.environment = builder.environment
            this.colorConfiguration = builder.configuration.colorConfig
        }

        val listener =
            object : CafLivenessListener {

                override fun onSuccess(livenessResult: CafFaceLivenessResult) {
                    // Release comes before the callbacks, so a following step that reads
                    // CafFLConfig gets a fresh instance.
                    CafFLConfig.release()
                    // orEmpty turns a null signed response into an empty payload instead of
                    // failing.
                    callback(
                        CafServiceResult.Success(
                            CafServiceResponse(CafCoreServices.FACE_LIVENESS.name, livenessResult.signedResponse.orEmpty())
                        )
                    )
                    // Only a top-level run advances the flow itself; a nested run leaves advancing
                    // to its parent.
                    if (!hasParent) {
                        callback(CafServiceResult.GoToNextStep)
                    }
                }

                override fun onLoading() {
                    callback(CafServiceResult.Loading)
                }

                override fun onLoaded() {
                    callback(CafServiceResult.Loaded)
                }

                override fun onError(sdkError: CafFaceLivenessError) {
                    CafFLConfig.release()
                    // The SDK error type is first mapped to the commons CafErrorType, and that
                    // enum's ordinal is what gets reported.
                    callback(
                        CafServiceResult.Error(
                            sdkError.type.toCafErrorType().ordinal,
                            sdkError.message,
                        )
                    )
                }

                override fun onFailure(sdkFailure: CafFaceLivenessFailure) {
                    CafFLConfig.release()
                    // Unlike onError, this reports the failure type's own ordinal without mapping
                    // it.
                    callback(
                        CafServiceResult.Failure(
                            sdkFailure.response.signedResponse.orEmpty(),
                            sdkFailure.type.ordinal,
                            sdkFailure.message,
                        )
                    )
                }

                override fun onCancel() {
                    CafFLConfig.release()
                    callback(CafServiceResult.Cancelled)
                }
            }

        val cafFaceLivenessSDK =
            CafFaceLivenessBuilder.createBuilder(instance, listener)
        // The non-null assertions throw if the builder left mobileToken or personId unset, before
        // the SDK starts.
        cafFaceLivenessSDK.startSDK(
            context,
            instance.mobileToken!!,
            instance.personId!!,
            sessionId,
        )
    }

    /**
     * The when has no else branch, so every CafFaceLivenessErrorType value needs a matching line
     * here.
     */
    private fun CafFaceLivenessErrorType.toCafErrorType() =
        when (this) {
            CafFaceLivenessErrorType.LivenessException -> CafErrorType.LIVENESS_EXCEPTION
            CafFaceLivenessErrorType.FingerprintException -> CafErrorType.FINGERPRINT_EXCEPTION
            CafFaceLivenessErrorType.TokenException -> CafErrorType.TOKEN_EXCEPTION
            CafFaceLivenessErrorType.ServerException -> CafErrorType.SERVER_EXCEPTION
            CafFaceLivenessErrorType.NetworkException -> CafErrorType.NETWORK_EXCEPTION
            CafFaceLivenessErrorType.CameraPermission -> CafErrorType.CAMERA_PERMISSION
            CafFaceLivenessErrorType.GenericException -> CafErrorType.GENERIC_ERROR
            CafFaceLivenessErrorType.UnsupportedDevice -> CafErrorType.UNSUPPORTED_DEVICE
        }
}
