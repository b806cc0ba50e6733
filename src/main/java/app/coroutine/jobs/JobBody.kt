package app.coroutine.jobs

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin

/** The replacing job's body: the job it replaces is cancelled and waited for, then the slot's block runs. */
suspend fun jobBody(previous: Job?, slot: JobSlot) {
    previous?.cancelAndJoin()
    slot.block()
}
