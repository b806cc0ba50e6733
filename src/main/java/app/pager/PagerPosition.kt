package app.pager

import app.runtime.StateValue

/** A pager's position, with the range of pages near it. */
class PagerPosition(@JvmField val pagerRange: StateValue)
