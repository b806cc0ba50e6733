package http

/** An HTTP request method. */
interface HttpMethod {
    fun verb(): String
}
