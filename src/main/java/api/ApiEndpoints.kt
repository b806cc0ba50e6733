package api

import io.caf.sdk.common.http.data.model.CafHttpMethod

/** A request as HttpHelper sends it: baseUrl and path make the URL. */
abstract class ApiEndpoints {
    abstract val baseUrl: String
    abstract val path: String?
    abstract val method: CafHttpMethod
    open val authorization: String? = null
    open val headers: Map<String, String>? = null
    open val body: String? = null
    /** The attestation token the request carries, if any (set again on a retry after a 403). */
    open var attestationToken: String? = null
}
