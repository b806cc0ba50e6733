package input

/** Waits for the next pointer event of a pass. */
interface EventAwaitScope {
    suspend fun awaitEvent(pass: LocationStatus): Any
}
