package apierrors

/** A successful answer of the fingerprint API; [reference] is its request id. */
class ApiResponse(@JvmField val reference: String?)
