package app.coroutine.jobs

import kotlinx.coroutines.Job
import java.util.concurrent.atomic.AtomicReference

/** Holds the job that runs [block]; a new launch replaces the job held. */
class JobSlot(val block: suspend () -> Unit) {
    val job = AtomicReference<Job?>(null)
}
