/*
 * Turns a session lookup from the data source into a cold Flow of CafSdkEvent values. Collecting
 * it first emits Loading. It then checks the optional auth base URL, calls the data source and
 * maps the response body into a CafSessionResult. Exceptions become error events, and they are
 * tagged as network errors only when the cause is an UnknownHostException. Nothing is requested
 * until the flow is collected, and each new collection repeats the request.
 */
package io.caf.sdk.caffaceliveness.data.repository

import io.caf.sdk.caffaceliveness.data.R_2
import io.caf.sdk.caffaceliveness.data.datasource.CafFaceLivenessDataSource
import io.caf.sdk.caffaceliveness.domain.model.CafSessionResult
import io.caf.sdk.caffaceliveness.domain.repository.CafSessionRepository
import io.caf.sdk.common.androidshared.model.CafSdkEvent
import io.caf.sdk.common.androidshared.util.CafDebugMode
import io.caf.sdk.common.androidshared.util.CafStringValue
import io.caf.sdk.common.androidshared.util.emitLoadedError
import io.caf.sdk.common.jvmshared.constants.CafStage
import io.caf.sdk.common.jvmshared.enums.CafErrorType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.net.UnknownHostException

internal class CafSessionRepositoryImpl(
    private val dataSource: CafFaceLivenessDataSource,
) : CafSessionRepository {

    /**
     * The repository is called like a function; the parameters are passed unchanged to the data
     * source, so any default for a null or empty authBaseUrl comes from that layer.
     */
    override suspend operator fun invoke(
        stage: CafStage,
        mobileToken: String,
        sdkVersion: String,
        personId: String,
        authBaseUrl: String?,
    ): Flow<CafSdkEvent<CafSessionResult>> =
        flow {
            sendLog("invoked!")
            emit(CafSdkEvent.Loading())

            // A custom base URL is only accepted over HTTPS; no URL means the default one.
            if (authBaseUrl.isNullOrEmpty() || authBaseUrl.startsWith(HTTPS_PROTOCOL)) {
                sendLog("Calling data source!")

                // Any exception thrown by the data source goes to onFailure instead of escaping
                // the flow.
                runCatching {
                    // The result is read through nullable body fields, so a null body or a missing
                    // field gives empty strings and false for hasFingerprint, and a Success is
                    // emitted either way.
                    dataSource.getSessionData(
                        stage,
                        mobileToken,
                        sdkVersion,
                        personId,
                        authBaseUrl,
                    )
                }.fold(
                    onSuccess = { response ->
                        emit(
                            CafSdkEvent.Success(
                                CafSessionResult(
                                    response.body?.supplier?.type ?: "",
                                    response.body?.id ?: "",
                                    response.body?.supplier?.settings?.filter ?: "",
                                    response.body?.supplier?.product ?: "",
                                    response.body?.supplier?.settings?.deviceKeyIdentifier ?: "",
                                    response.body?.supplier?.settings?.publicFaceScanEncryptionKey ?: "",
                                    response.body?.supplier?.settings?.productionKey ?: "",
                                    response.body?.supplier?.token ?: "",
                                    response.body?.hasFingerprint ?: false,
                                ),
                            ),
                        )
                    },
                    onFailure = { error ->
                        val message = CafStringValue.DynamicString(error.message ?: INTERNAL_ERROR)
                        if (error.cause is UnknownHostException) {
                            // A failure whose direct cause is an UnknownHostException (for
                            // example, no connectivity to resolve the host) is tagged as a network
                            // error; an UnknownHostException thrown directly, not as a cause,
                            // takes the generic branch.
                            emitLoadedError(message, CafErrorType.NetworkException)
                        } else {
                            // The error type is left to emitLoadedError's default; the message
                            // falls back to INTERNAL_ERROR when the exception has none.
                            emitLoadedError(message)
                        }
                    },
                )
            } else {
                emit(
                    CafSdkEvent.Error(
                        CafStringValue.StringResource(R_2.string.caf_face_liveness_https_protocol_error),
                    ),
                )
            }
        }

    private fun sendLog(message: String) {
        // Messages are dropped while no CafDebugMode instance exists.
        CafDebugMode.instance?.log("[CafAuthorizationRepositoryImpl] - $message")
    }

    private companion object {
        const val INTERNAL_ERROR = "Internal Server Error"
        const val HTTPS_PROTOCOL = "https://"
    }
}
