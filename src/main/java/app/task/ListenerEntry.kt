package app.task

import java.lang.ref.WeakReference
import java.util.concurrent.Executor

/** A listener of the network-type observer [gate], held weakly, and the executor it is told on. */
class ListenerEntry(listener: NetworkTypeListener, val executor: Executor, val gate: TaskGate) {
    val ref = WeakReference(listener)
}
