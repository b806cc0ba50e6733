package queue

/** A queue of requests, made for a [kind] of request. */
class RequestQueue(@JvmField val kind: Int)
