package runner

/** The owner of a TaskGate's priority mutex, named in the cause of each job it cancels. */
interface JobRunner
