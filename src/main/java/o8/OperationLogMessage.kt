package o8

// The message logged when an executor rejects a task: kind 5 for execute, else schedule.
class OperationLogMessage(private val operationName: String, private val kind: Int) : () -> String {
    override fun invoke(): String =
        if (kind == 5) {
            "Unable to execute $operationName task on the executor"
        } else {
            "Unable to schedule $operationName task on the executor"
        }
}
