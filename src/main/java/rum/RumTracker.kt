package rum

/** The RUM monitor of one SDK instance. */
interface RumTracker
