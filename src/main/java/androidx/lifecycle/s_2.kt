package androidx.lifecycle

import kotlinx.coroutines.Job

/** Lets work run only while a lifecycle is at least [minState]; the job ends with the lifecycle. */
class s_2(private val minState: Lifecycle.State) {
    @Volatile
    var paused = false
        private set

    companion object {
        /** The observer's step: cancels [job] once destroyed, else pauses below [s_2.minState]. */
        @JvmStatic
        fun a(controller: s_2, job: Job, source: LifecycleOwner, event: Lifecycle.Event) {
            val state = source.lifecycle.currentState
            if (state == Lifecycle.State.DESTROYED) {
                job.cancel(null)
            } else {
                controller.paused = state < controller.minState
            }
        }
    }
}
