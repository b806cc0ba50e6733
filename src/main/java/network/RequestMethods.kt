/*
 * Exposes the GET and POST singletons as HttpMethod constants.
 */
package network

import http.HttpMethod

object RequestMethods {
    @JvmField
    val GET: HttpMethod = GetMethod.INSTANCE

    @JvmField
    val POST: HttpMethod = PostMethod.INSTANCE
}
