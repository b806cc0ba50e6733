package poolingviews

import android.view.View

object PoolingViews {
    private val containerTag = "pooling_container".hashCode()

    /** The view's pooling container, kept on the view as a tag; made on first use. */
    @JvmStatic
    fun poolingContainerOf(view: View): PoolingContainer =
        view.getTag(containerTag) as PoolingContainer? ?: PoolingContainer().also { view.setTag(containerTag, it) }
}
