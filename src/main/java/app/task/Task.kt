package app.task

/** A task to run. */
fun interface Task {
    fun run()
}
