/*
 * Sends one file as the request body: HttpHelper opens the connection, the file's bytes are
 * streamed in, and the reply is read only after the output stream has been closed.
 */
package app.http

import app.cache.TaggedHandler
import api.ApiEndpoints
import api.HttpResponse

import java.io.DataOutputStream

internal class FilePostSender(
    private val client: HttpHelper,
    private val request: ApiEndpoints,
    private val file: TaggedHandler,
    private val contentType: String
) {
    suspend fun send(): HttpResponse {
        val connection = HttpHelper.openConnection(request, contentType)
        // doOutput must be set before outputStream is requested, or the connection will not hand
        // one out.
        connection.doOutput = true
        connection.outputStream.use { raw ->
            DataOutputStream(raw).use { output ->
                HttpHelper.writeFilePart(output, file)
                output.flush()
            }
        }
        return HttpHelper.readResponse(connection)
    }
}
