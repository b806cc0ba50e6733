package shared

import kotlinx.coroutines.CancellationException
import runner.JobRunner

/** Why a job was cancelled: a job of higher priority took the runner's mutex. */
class CancelCause(val runner: JobRunner) : CancellationException("Mutation interrupted")
