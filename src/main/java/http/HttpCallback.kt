package http

/** Told a call's response or failure. */
interface HttpCallback {
    fun onFailure(call: HttpCall?, error: Throwable?)

    fun onResponse(call: HttpCall?, response: HttpResponse?)
}
