package scheduling

/** Schedules the upload work of persisted events. */
interface WorkScheduler
