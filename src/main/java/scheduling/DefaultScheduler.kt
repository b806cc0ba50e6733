package scheduling

import backend.BackendRegistry
import sync.EventStore
import java.util.concurrent.Executor

/** Schedules events: stores them on the executor and lets the work scheduler upload them. */
class DefaultScheduler(
    val executor: Executor,
    val backendRegistry: BackendRegistry,
    val workScheduler: WorkScheduler,
    val eventStore: EventStore,
)
