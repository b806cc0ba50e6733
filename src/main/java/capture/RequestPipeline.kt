/*
 * Declares the single call a capture pipeline receives when a request is done.
 */
package capture

interface RequestPipeline {
    fun onRequestDone()
}
