package io.caf.sdk.caffaceliveness.data.model.transaction

/**
 * Every option except certificates must be passed by the caller; certificates defaults to an empty
 * list when omitted.
 */
internal data class CafTransactionOptions(
    /**
     * Base URL of the API
     */
    val baseUrl: String,

    /**
     * Auth Token for the API connection
     */
    val authToken: String,

    /**
     * Filter type of transactions
     */
    val filter: String,

    /**
     * Allow API connector to use reverse proxy
     */
    val isUsingReverseProxy: Boolean,

    /**
     * Allow the screen capture feature (enabled or disabled).
     */
    val screenCaptureEnabled: Boolean,

    /**
     * List of Certificates
     */
    val certificates: List<String> = listOf()
)
