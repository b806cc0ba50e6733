package network

import http.HttpMethod

/** A request to send: where, how, with which headers and JSON body. */
interface NetworkRequest {
    fun url(): String
    fun method(): HttpMethod
    fun headers(): Map<String, String?>
    fun body(): String
}
