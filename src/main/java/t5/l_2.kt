package t5

/** Told when a job's resource is ready or released. */
interface l_2
