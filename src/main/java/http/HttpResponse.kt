package http

import java.net.URL

/** An HTTP answer: its [code], the redirect [redirect] when one was given, and the wait before the next request. */
class HttpResponse(
    @JvmField val code: Int,
    @JvmField val redirect: URL?,
    @JvmField val nextRequestMillis: Long,
)
