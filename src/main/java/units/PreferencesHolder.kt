package units

import java.lang.ref.Reference

/** Holds the display units listener weakly. */
class PreferencesHolder(@JvmField val listenerRef: Reference<*>?)
