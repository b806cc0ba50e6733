package support

/** A RUM event updating [view]. */
class ViewUpdateEvent(@JvmField val view: ViewRef)
