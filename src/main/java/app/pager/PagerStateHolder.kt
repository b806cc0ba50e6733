package app.pager

/** A pager's state. */
class PagerStateHolder(@JvmField val pagerPosition: PagerPosition)
