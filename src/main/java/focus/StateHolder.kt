package focus

/**
 * Focus changes waiting to be applied: the targets ([mapA]) and observers ([mapB]) queued, the
 * provider of the active target, what runs when done and whether a pass is [pending].
 */
interface StateHolder {
    val nodeProvider: () -> Any?
    val mapA: MutableSet<Any?>
    val mapB: ObserverSet
    val onDone: () -> Unit
    var pending: Boolean
}
