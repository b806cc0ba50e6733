/*
 * Sends each request through JsonPostSender on the IO dispatcher, so a caller on the main thread
 * only suspends.
 */
package app.client

import api.ApiEndpoints
import api.HttpResponse
import app.http.HttpHelper
import app.http.JsonPostSender
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Sends requests as JSON through its transport. */
class ApiClient(val transport: Any) {
    suspend fun execute(request: ApiEndpoints): HttpResponse = withContext(Dispatchers.IO) {
        // The transport must be an HttpHelper, or this cast throws ClassCastException.
        JsonPostSender(transport as HttpHelper, request).send()
    }
}
