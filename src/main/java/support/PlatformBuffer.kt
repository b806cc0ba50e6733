package support

/** A merged helper; [kind] picks its role (12: a saved image's metadata). */
class PlatformBuffer(@JvmField val kind: Int)
