// Stand-in for Firebase Crashlytics (a closed service, not served here): its task helpers.
package com.google.firebase.crashlytics.internal.common

import com.google.android.gms.tasks.Task
import java.util.concurrent.CountDownLatch

class Utils {
    companion object {
        /** Releases [latch] once the task is done. */
        @JvmStatic
        fun a(latch: CountDownLatch, task: Task<Any?>): Any? {
            latch.countDown()
            return null
        }
    }
}
