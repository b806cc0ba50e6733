package app.platform

/** A semantics node, on its layout [treeNode]. */
class SemanticsItem(@JvmField val treeNode: Any?)
