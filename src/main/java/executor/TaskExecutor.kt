package executor

import java.util.concurrent.Executor

/** The executor that the SDK's background tasks run on. */
interface TaskExecutor : Executor
