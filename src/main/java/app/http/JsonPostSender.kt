/*
 * Posts request.body as UTF-8 JSON bytes. With a null body nothing is written, and the request
 * goes out when readResponse asks for the status code.
 */
package app.http

import api.ApiEndpoints
import api.HttpResponse

internal class JsonPostSender(
    private val client: HttpHelper,
    private val request: ApiEndpoints
) {
    suspend fun send(): HttpResponse {
        val connection = HttpHelper.openConnection(request, "application/json")
        request.body?.let { body ->
            connection.doOutput = true
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        return HttpHelper.readResponse(connection)
    }
}
