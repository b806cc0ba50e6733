/*
 * Holds a request's aborted flag, which is volatile so a write is visible to other threads.
 */
package capture

class RequestStatus {
    @Volatile
    var aborted: Boolean = false
}
