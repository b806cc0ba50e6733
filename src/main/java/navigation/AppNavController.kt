package navigation

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** The navigation controller: its graph, current destination and the lifecycle it follows. */
class AppNavController(private val graph: NavGraphNode, @JvmField val lifecycleObserver: LifecycleObserver) {
    @JvmField var lifecycleOwner: LifecycleOwner? = null
    @JvmField var current: NavNode? = null

    fun graph(): NavGraphNode = graph

    fun currentNode(): NavNode? = current
}
