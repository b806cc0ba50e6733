package network

/** A response's body; null when the request failed. */
class NetworkResponse(val body: ByteArray?)
