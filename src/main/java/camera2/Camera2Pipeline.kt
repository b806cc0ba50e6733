package camera2

import capture.CaptureListener

/** The Camera2 still-capture pipeline: its request queue. */
class Camera2Pipeline(@JvmField val requestQueue: RequestQueue) {
    /** Requests waiting for their capture results, each with the time it gives up. */
    class RequestQueue {
        @JvmField
        val pending = ArrayList<Pair<Long, CaptureListener?>>()

        fun submit(timeoutTimestamp: Long, listener: CaptureListener?) {
            synchronized(pending) { pending.add(timeoutTimestamp to listener) }
        }
    }
}
