package app.task

/** The clock a bandwidth estimate is timed with. */
interface TimeSource
