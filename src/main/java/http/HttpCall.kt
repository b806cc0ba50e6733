package http

import okhttp3.Call

/** An HTTP call over OkHttp's [delegate]. */
class HttpCall(@JvmField val delegate: Call)
