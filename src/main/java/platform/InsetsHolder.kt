package platform

import composition.ValueState

/** Holds the window insets in force in [state]. */
class InsetsHolder(@JvmField val state: ValueState)
