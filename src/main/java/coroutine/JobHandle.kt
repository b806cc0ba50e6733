package coroutine

/** A running job that can be cancelled. */
interface JobHandle
