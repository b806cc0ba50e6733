// Stand-in for Firebase Crashlytics (a closed service, not served here): runs the next step after a task.
package com.google.firebase.crashlytics.internal.concurrency

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Callable

class CrashlyticsWorker {
    companion object {
        @JvmStatic
        fun d(runnable: Runnable, task: Task<Any?>): Task<Any?> {
            runnable.run()
            return Tasks.forResult(null)
        }

        @JvmStatic
        fun e(callable: Callable<Any?>, task: Task<Any?>): Task<Any?> = Tasks.forResult(callable.call())
    }
}
