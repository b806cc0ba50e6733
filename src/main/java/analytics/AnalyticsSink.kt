package analytics

/** Takes the player's analytics events. */
interface AnalyticsSink
