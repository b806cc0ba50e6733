package tasks

/** A task waiting in a queue. */
fun interface Task : Runnable
