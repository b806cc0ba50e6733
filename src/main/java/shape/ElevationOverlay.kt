package shape

// Tints a surface by its elevation when enabled.
class ElevationOverlay(@JvmField var enabled: Boolean)
