package app.calls

/** Handles the API's answers: caches them through [cachedCall]; [extendedResult] asks for the long form. */
class ResponseHandler(@JvmField val cachedCall: Any?, @JvmField val extendedResult: Boolean)
