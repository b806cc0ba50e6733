package changes

/** Changes recorded by the composer, to be applied to the tree later. */
class ChangeList {
    @JvmField val operations = ArrayList<Any?>()
}
