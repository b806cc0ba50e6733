package app.sync

import app.device2.RetryPolicy
import app.device2.Tracker
import app.plugins.core.PayloadHolder

/** Makes a request for a snapshot and gives the response. */
interface SyncClient {
    fun request(payload: PayloadHolder, body: Any?, headers: Any?, retryPolicy: RetryPolicy, tracker: Tracker): SyncResponse
}
