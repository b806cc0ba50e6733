package screens

/** A screen that styles its window with [windowStyler]. */
class SecondaryScreen(@JvmField val windowStyler: WindowStyler)
