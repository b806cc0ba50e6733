// Stand-in for Firebase Crashlytics (a closed service, not served here): counts the reports sent.
package com.google.firebase.crashlytics.internal.common

import com.google.android.gms.tasks.Task

class SessionReportingCoordinator {
    @JvmField
    var sent: Int = 0

    companion object {
        /** A report's send finished: true (and counted) when it went out. */
        @JvmStatic
        fun b(coordinator: SessionReportingCoordinator, task: Task<Any?>): Boolean {
            if (!task.isSuccessful) {
                return false
            }
            coordinator.sent++
            return true
        }
    }
}
