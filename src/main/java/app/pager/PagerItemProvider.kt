package app.pager

import app.items.RangedItems

/** Gives a pager's pages for the state's current range. */
class PagerItemProvider(@JvmField val pager: PagerStateHolder, @JvmField val content: PagerContent, @JvmField val items: RangedItems)
