package analytics

/** A listener of the player's analytics. */
interface AnalyticsCallback
