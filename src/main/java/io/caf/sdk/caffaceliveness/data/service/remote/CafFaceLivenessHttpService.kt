/*
 * Sends the two POST requests of the face liveness flow through one CafHttpClient: the first opens
 * a session for a person, and the second exchanges a liveness session for a signed transaction
 * result. Each call takes its base URL from the optional override, or else from the stage's API
 * URL, and serializes a JSON body. It then logs the request and response to debug mode, reports
 * status and timing to analytics, and either throws CafException on a non-successful response or
 * maps the body. Coroutine cancellation is rethrown unchanged so it still propagates. The service
 * keeps no state besides the client.
 */
package io.caf.sdk.caffaceliveness.data.service.remote

import io.caf.sdk.caffaceliveness.data.mapping.CafSessionBodyMapper
import io.caf.sdk.caffaceliveness.data.mapping.CafTransactionResponseMapper
import io.caf.sdk.caffaceliveness.data.model.session.CafSessionParameters
import io.caf.sdk.caffaceliveness.data.model.session.CafSessionResponse
import io.caf.sdk.caffaceliveness.data.model.session.CafSessionSdkParameters
import io.caf.sdk.caffaceliveness.data.model.transaction.CafTransactionFingerprintParameters
import io.caf.sdk.caffaceliveness.data.model.transaction.CafTransactionParameterData
import io.caf.sdk.caffaceliveness.data.model.transaction.CafTransactionParameters
import io.caf.sdk.caffaceliveness.data.model.transaction.CafTransactionResponse
import io.caf.sdk.common.analytics.CafAnalytics
import io.caf.sdk.common.androidshared.model.CafException
import io.caf.sdk.common.androidshared.util.CafDebugMode
import io.caf.sdk.common.androidshared.util.CafStringUtils
import io.caf.sdk.common.fingerprint.domain.model.CafFingerprintResult
import io.caf.sdk.common.http.data.client.CafHttpClient
import io.caf.sdk.common.http.data.model.CafEndpoint
import io.caf.sdk.common.http.data.model.CafHttpMethod
import io.caf.sdk.common.http.data.model.CafHttpResponse
import io.caf.sdk.common.jvmshared.constants.CafStage
import io.caf.sdk.common.jvmshared.enums.CafErrorType
import kotlinx.serialization.json.Json
import kotlin.coroutines.cancellation.CancellationException

internal class CafFaceLivenessHttpService(
    private val httpClient: CafHttpClient,
) {
    /**
     * Builds a session request carrying the person id and an SDK block of version plus the fixed
     * platform name, then maps the response body into CafSessionResponse.
     */
    suspend fun getSessionData(
        stage: CafStage,
        mobileToken: String,
        sdkVersion: String,
        personId: String,
        authBaseUrl: String?,
    ): CafSessionResponse =
        runCatching {
            // The base URL is joined to a path with no separator added, so the analytics URL below
            // is exactly the base followed by "bff/sessions".
            val urlBase = authBaseUrl ?: stage.getCafApiUrl()
            val endpoint =
                CafEndpoint(
                    baseUrl = urlBase,
                    method = CafHttpMethod.POST,
                    path = PATH_SESSIONS,
                    authHeader = mobileToken,
                    body =
                        Json.encodeToString(
                            CafSessionParameters.serializer(),
                            CafSessionParameters(
                                personId = personId,
                                sdkParameters =
                                    CafSessionSdkParameters(
                                        version = sdkVersion,
                                        platform = PLATFORM_PARAMETER,
                                    ),
                            ),
                        ),
                )
            sendLog("[getSessionData] Sending request to $endpoint")
            val response: CafHttpResponse = httpClient.request(endpoint)

            // Analytics is sent before the success check, so failed calls are recorded as well; a
            // null status code or elapsed time is sent as the text "null".
            CafAnalytics.logApiResponseEvent(
                "$urlBase$PATH_SESSIONS",
                response.statusCode.toString(),
                response.elapsedTime.toString(),
                response.body.orEmpty(),
            )

            sendLog("[getSessionData] Response received: $response")
            // For the error message, text extracted from rawFormatError is used first, with
            // fullErrorMessage as the fallback.
            if (!response.isSuccessful()) {
                throw CafException(
                    message = CafStringUtils.extractMessage(response.rawFormatError) ?: response.fullErrorMessage(),
                    errorCode = response.statusCode,
                )
            }
            // A null status code is reported as 500, and a null body is mapped as an empty string.
            CafSessionResponse(
                statusCode = response.statusCode ?: INTERNAL_SERVER_ERROR,
                message = response.message,
                body = CafSessionBodyMapper.fromJson(response.body.orEmpty()),
            )
        }.getOrElse { error ->
            if (error is CancellationException) throw error
            // Every failure other than cancellation is wrapped again here, including the
            // CafException thrown above. The new exception keeps the message and the cause but is
            // built without an errorCode argument.
            sendLog("Error: $error")
            throw CafException(message = error.message, cause = error)
        }

    /**
     * Posts the session id, person id, optional fingerprint and extra data, and returns the mapped
     * transaction response.
     */
    internal suspend fun getLivenessSignedToken(
        stage: CafStage,
        mobileToken: String,
        personId: String,
        livenessSession: String,
        authBaseUrl: String?,
        data: String?,
        fingerprint: CafFingerprintResult?,
        executeFaceAuth: Boolean,
    ): CafTransactionResponse {
        // A null or malformed data string does not fail the call: a null input becomes "", which
        // fails to parse, so the result is null. This local value shadows the parameter of the
        // same name.
        val data =
            try {
                Json.decodeFromString<CafTransactionParameterData>(data.orEmpty())
            } catch (e: Exception) {
                null
            }

        return runCatching {
            val urlBase = authBaseUrl ?: stage.getCafApiUrl()
            // The fingerprint block is sent only when a requestId exists. Parsed caller data is
            // kept, but its executeFaceAuth is always replaced by the argument; without parsed
            // data, a new object carrying only that flag is sent.
            val endpoint =
                CafEndpoint(
                    method = CafHttpMethod.POST,
                    baseUrl = urlBase,
                    path = PATH_TRANSACTION,
                    authHeader = mobileToken,
                    body =
                        Json.encodeToString(
                            CafTransactionParameters.serializer(),
                            CafTransactionParameters(
                                sessionId = livenessSession,
                                personId = personId,
                                fingerprint =
                                    fingerprint?.requestId?.let { requestId ->
                                        CafTransactionFingerprintParameters(
                                            requestId = requestId,
                                        )
                                    },
                                data = data?.copy(executeFaceAuth = executeFaceAuth)
                                    ?: CafTransactionParameterData(
                                        executeFaceAuth = executeFaceAuth,
                                    ),
                            ),
                        ),
                )
            sendLog("[getLivenessSignedToken] Sending request to $endpoint")
            val response = httpClient.request(endpoint)
            sendLog("[getLivenessSignedToken] Response: $response")

            CafAnalytics.logApiResponseEvent(
                "$urlBase$PATH_TRANSACTION",
                response.statusCode.toString(),
                response.elapsedTime.toString(),
                response.body.orEmpty(),
            )

            if (!response.isSuccessful()) {
                throw CafException(
                    message = CafStringUtils.extractMessage(response.rawFormatError) ?: response.fullErrorMessage(),
                    errorCode = response.statusCode,
                )
            }

            // Unlike the session call, there is no status code fallback here, because the body
            // alone is mapped.
            CafTransactionResponseMapper.fromJson(response.body.orEmpty())
        }.getOrElse { error ->
            if (error is CancellationException || error is CafException) throw error
            // A CafException from the non-success branch passes through with its status errorCode.
            // Any other error, such as a serialization or client failure, gets the
            // NetworkException code.
            throw CafException(error.message, error, CafErrorType.NetworkException.errorCode)
        }
    }

    /**
     * Logging happens only when a CafDebugMode instance exists; otherwise the message is dropped.
     */
    private fun sendLog(message: String) {
        CafDebugMode.instance?.log("[CafFaceLivenessHttpService] - $message")
    }

    /**
     * Both paths share the "bff" prefix and have no leading slash, so they depend on how the base
     * URL ends.
     */
    private companion object {
        const val FACES_PREFIX = "bff"

        const val PATH_SESSIONS = "$FACES_PREFIX/sessions"

        const val PATH_TRANSACTION = "$FACES_PREFIX/transactions"

        const val PLATFORM_PARAMETER = "Android"

        const val INTERNAL_SERVER_ERROR = 500
    }
}
