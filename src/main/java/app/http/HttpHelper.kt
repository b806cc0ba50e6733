/*
 * Connection plumbing shared by the senders. openConnection builds and configures an HTTPS
 * connection, the caller writes any body, and readResponse collects the status, headers and body
 * and then disconnects. writeFilePart copies a file's raw bytes into an output stream that is
 * already open.
 */
package app.http

import app.cache.TaggedHandler
import api.ApiEndpoints
import api.HttpResponse

import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.net.URL
import javax.net.ssl.HttpsURLConnection

internal object HttpHelper {

    fun openConnection(
        request: ApiEndpoints,
        contentType: String
    ): HttpsURLConnection {
        val url = URL(request.baseUrl + (request.path ?: ""))
        val urlC = url.openConnection() as HttpsURLConnection

        urlC.requestMethod = request.method.name
        urlC.setRequestProperty("Content-Type", contentType)

        request.authorization?.also { urlC.setRequestProperty("Authorization", it) }
        // Custom headers are set last, so one named Content-Type or Authorization replaces the
        // value set above.
        request.headers?.forEach { urlC.setRequestProperty(it.key, it.value) }

        return urlC
    }

    fun readResponse(connection: HttpsURLConnection): HttpResponse {
        val code = connection.responseCode
        val headers = mutableMapOf<String, String>()
        connection.headerFields.forEach {
            if (it.value?.isNotEmpty() == true) {
                // The status line's null key is stored under the empty key, and repeated header
                // values are joined into one string.
                headers[it.key ?: ""] = it.value.joinToString("; ")
            }
        }

        // A failing read yields a null body
        val body: String? = try {
            val stream = if (code in 200..299) connection.inputStream else connection.errorStream
            BufferedReader(stream.reader(charset = Charsets.UTF_8), 8192).use {
                it.readText()
            }
        } catch (e: Exception) {
            null
        } finally {
            connection.disconnect()
        }

        // A 2xx code whose body failed to read still gives success false, and a 404 with a
        // readable body gives success false but keeps that body.
        return HttpResponse(
            success = code in 200..299 && body != null,
            statusCode = code,
            headers = headers,
            body = body
        )
    }

    fun writeFilePart(
        output: DataOutputStream,
        file: TaggedHandler
    ) {
        // Existence is checked on the File in second, while the bytes are read from the path in
        // first, in 4096-byte chunks with no framing around them.
        val f = file.second as File
        if (!f.exists()) throw IllegalArgumentException("File not found: ${f.name}")

        (file.first as String).let { path ->
            FileInputStream(path).use { filein ->
                val buffer = ByteArray(4096)
                while (true) {
                    val bytesRead = filein.read(buffer)
                    if (bytesRead == -1) break
                    output.write(buffer, 0, bytesRead)
                }
            }
        }
    }
}
