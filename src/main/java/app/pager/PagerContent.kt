package app.pager

/** A pager's pages. */
class PagerContent(@JvmField val pageCount: Int)
