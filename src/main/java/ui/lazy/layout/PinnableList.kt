package ui.lazy.layout

/** The items pinned in a lazy layout. */
class PinnableList {
    @JvmField val items = ArrayList<PinnableItem>()
}
