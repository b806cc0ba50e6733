/*
 * Sends one request described by a CafEndpoint on the IO dispatcher and packs the status, message,
 * body, raw error text and elapsed time into a CafHttpResponse. URLs that are not HTTPS are
 * refused with a local 400 before any connection opens. For failure statuses, getResponseRawError
 * reads the error stream once. That text is then handed to getResponseBody, so the error body is
 * built from it without a second read.
 */
package io.caf.sdk.common.http.data.client

import io.caf.sdk.common.http.data.model.CafEndpoint
import io.caf.sdk.common.http.data.model.CafHttpErrors
import io.caf.sdk.common.http.data.model.CafHttpResponse
import io.caf.sdk.common.http.extensions.isSuccessful
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.net.URL
import javax.net.ssl.HttpsURLConnection

internal class CafHttpClient {

    /**
     * Unknown keys are ignored, so extra fields in a server's error JSON don't stop CafHttpErrors
     * from parsing.
     */
    private val json = Json { ignoreUnknownKeys = true }

    suspend fun request(endpoint: CafEndpoint): CafHttpResponse =
        withContext(Dispatchers.IO) {

            // Timing starts before the URL is built, so elapsedTime covers connecting, sending and
            // reading the body, in milliseconds.
            val startTimeMs = System.currentTimeMillis()

            val url = URL(endpoint.completeUrl())
            if (url.protocol != HTTPS_PROTOCOL) {
                CafHttpResponse(
                    statusCode = BAD_REQUEST_STATUS_CODE,
                    message = UNSUPPORTED_PROTOCOL_MESSAGE
                )
            } else {
                with(url.openConnection() as HttpsURLConnection) {
                    requestMethod = endpoint.method.name
                    setRequestProperty(
                        "Content-Type",
                        endpoint.contentTypeHeader
                    )

                    if (endpoint.authHeader != null)
                        setRequestProperty(
                            "Authorization",
                            endpoint.authHeader
                        )

                    // Custom headers are applied last, so a key equal to Content-Type or
                    // Authorization replaces the value set above.
                    endpoint.headers?.forEach {
                        setRequestProperty(it.key, it.value)
                    }

                    endpoint.progressRequestBody?.writeTo(this)

                    if (endpoint.body != null) {
                        this.doOutput = true
                        val bytes = endpoint.body.toByteArray()
                        // use closes the output stream once the bytes are written.
                        this.outputStream.use { outputMutationOutputStream ->
                            outputMutationOutputStream.write(bytes)
                        }
                    }


                    // Reading responseCode sends the request, so any body has to be written above
                    // before this point.
                    val responseCode = responseCode
                    val responseMessage = responseMessage
                    val isSuccess = responseCode.isSuccessful()
                    // This has to run before the body read, because it consumes the error stream
                    // and getResponseBody reuses the result.
                    val errorString = getResponseRawError(this, isSuccess)

                    // A failure while reading the body is reported through the body itself
                    val body = try {
                        getResponseBody(this, isSuccess, errorString)
                    } catch (e: Exception) {
                        e.message
                    } finally {
                        // The connection is released whether reading succeeded or threw.
                        disconnect()
                    }

                    // For example, a 404 whose error stream holds JSON with an errors field gives
                    // statusCode 404, rawFormatError holding the full text, and body holding only
                    // the errors field re-encoded.
                    return@withContext CafHttpResponse(
                        statusCode = responseCode,
                        message = responseMessage,
                        elapsedTime = (System.currentTimeMillis() - startTimeMs).toDouble(),
                        body = body,
                        rawFormatError = errorString
                    )
                }
            }
        }

    internal fun getResponseBody(
        httpsConnection: HttpsURLConnection,
        isSuccess: Boolean,
        rawError: String?
    ): String? {
        return if (isSuccess) {
            getHttpSuccessResponseBody(httpsConnection)
        } else {
            getHttpErrorResponseBody(httpsConnection, rawError)
        }
    }

    internal fun getResponseRawError(
        httpsConnection: HttpsURLConnection,
        isSuccess: Boolean
    ): String? {
        return if (isSuccess) null
        else getHttpResponseRawError(httpsConnection)
    }

    private fun getHttpSuccessResponseBody(httpsConnection: HttpsURLConnection): String {
        return httpsConnection.inputStream.bufferedReader().use { it.readText() }
    }

    /**
     * Error bodies (the raw error, read once) that parse as CafHttpErrors with an errors field are
     * re-encoded as that field alone. A missing, unreadable or unparsable body falls back to the
     * status message.
     */
    private fun getHttpErrorResponseBody(httpsConnection: HttpsURLConnection, rawError: String?): String? {
        return rawError.run {
            runCatching {
                json.decodeFromString<CafHttpErrors>(this ?: "")
            }.getOrNull().run {
                if (this?.errors != null) {
                    json.encodeToString(this.errors)
                } else {
                    httpsConnection.responseMessage
                }
            }
        }
    }

    private fun getHttpResponseRawError(httpsConnection: HttpsURLConnection): String? {
        return runCatching {
            // A missing error stream yields an empty string, and a read failure yields null. Both
            // later fall back to the status message.
            httpsConnection.errorStream?.bufferedReader()?.use { it.readText() } ?: ""
        }.getOrNull()
    }

    private companion object {
        const val HTTPS_PROTOCOL = "https"
        const val UNSUPPORTED_PROTOCOL_MESSAGE = "Unsupported protocol - should be HTTPS."
        /**
         * Status reported for refused non-HTTPS URLs, without any server being contacted.
         */
        const val BAD_REQUEST_STATUS_CODE = 400
    }
}
