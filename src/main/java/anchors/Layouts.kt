package anchors

object Layouts {
    /** The key a node's selection-handle information is set under. */
    @JvmField
    val anchorKey = Key("SelectionHandleInfo")

    class Key(val name: String)
}
