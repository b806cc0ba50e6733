package focus

/** A node that runs [callback] once its focus target goes inactive or it has no [owner]. */
interface LazyNode {
    val owner: Any?
    val node: DeferredWork
    val callback: () -> Unit
}
