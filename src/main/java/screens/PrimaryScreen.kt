package screens

/** A screen that styles its window with [windowStyler]. */
class PrimaryScreen(@JvmField val windowStyler: WindowStyler)
