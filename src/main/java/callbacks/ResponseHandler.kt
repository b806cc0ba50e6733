package callbacks

import capi.CapiWebRequests

/**
 * Handles the answer to a Conversions API post (kind 1): a failed post (status not accepted) puts
 * its events back at the head of the queue for the next try.
 */
class ResponseHandler(private val batch: List<Map<String, Any>>, private val kind: Int) : (String?, Int?) -> Unit {
    override fun invoke(response: String?, statusCode: Int?) {
        if (statusCode != null && !CapiWebRequests.acceptedStatusCodes.contains(statusCode)) {
            CapiWebRequests.transformedEvents.addAll(0, batch)
        }
    }
}
