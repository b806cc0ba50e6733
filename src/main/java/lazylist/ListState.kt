package lazylist

/** A lazy list's state. */
class ListState(@JvmField val position: ListPosition) {
    val listPosition: ListPosition get() = position
}
