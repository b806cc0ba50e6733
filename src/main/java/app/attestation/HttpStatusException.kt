/*
 * An exception that carries an HTTP status code and response headers alongside its message.
 */
package app.attestation

class HttpStatusException(val statusCode: Int, message: String?, val headers: Map<String, String>) : Exception(message)
