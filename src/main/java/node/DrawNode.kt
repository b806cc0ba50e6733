package node

/** A node that draws. */
interface DrawNode {
    fun draw(drawer: ContentDrawer)
}
