package cameraimpl

/** A capture callback registered with the executor it runs on. */
interface ExecutorListener
