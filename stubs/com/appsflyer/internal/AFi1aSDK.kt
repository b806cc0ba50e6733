// Stand-in for the attribution SDK's task queue (a closed SDK, not served here): [d] runs a task, then the
// runnable that follows it.
package com.appsflyer.internal

/** The SDK's task queue. */
class AFi1aSDK {
    companion object {
        @JvmStatic
        fun d(queue: AFi1aSDK?, task: AFi1lSDK?, then: Runnable?) {
            try {
                task?.run()
            } finally {
                then?.run()
            }
        }
    }
}
