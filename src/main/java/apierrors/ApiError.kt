/*
 * Sorts the fingerprint API's error answers into one subclass per error kind under a sealed base,
 * so a caller tells errors apart by type and a when over the subclasses can be exhaustive. Every
 * subclass only passes its reference to the base and adds no state of its own.
 */
package apierrors

/** An error answer of the fingerprint API; [reference] is the request id it carries. */
sealed class ApiError(@JvmField val reference: String?)

/**
 * The reference may be null in any subclass, so readers must allow for a missing request id.
 */
class ApiKeyExpired(reference: String?) : ApiError(reference)

class ApiKeyNotFound(reference: String?) : ApiError(reference)

class ApiKeyRequired(reference: String?) : ApiError(reference)

class ClientTimeout(reference: String?) : ApiError(reference)

class Failed(reference: String?) : ApiError(reference)

class HeaderRestricted(reference: String?) : ApiError(reference)

class InstallationMethodRestricted(reference: String?) : ApiError(reference)

class NetworkError(reference: String?) : ApiError(reference)

class NotAvailableForCrawlBots(reference: String?) : ApiError(reference)

class NotAvailableWithoutUA(reference: String?) : ApiError(reference)

class OriginNotAvailable(reference: String?) : ApiError(reference)

class PackageNotAuthorized(reference: String?) : ApiError(reference)

class RequestCannotBeParsed(reference: String?) : ApiError(reference)

class RequestTimeout(reference: String?) : ApiError(reference)

class ResponseCannotBeParsed(reference: String?) : ApiError(reference)

class SubscriptionNotActive(reference: String?) : ApiError(reference)

class TooManyRequest(reference: String?) : ApiError(reference)

class UnknownError(reference: String?) : ApiError(reference)

class UnsupportedVersion(reference: String?) : ApiError(reference)

class WrongRegion(reference: String?) : ApiError(reference)
