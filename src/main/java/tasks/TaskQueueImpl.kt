package tasks

/** Tasks waiting to run, in order. */
class TaskQueueImpl {
    @JvmField val tasks: MutableList<Task> = ArrayList()

    @Synchronized
    fun remove(task: Task): Boolean = tasks.remove(task)
}
