package support

/** Holds the package manager application infos are read from. */
class PackageSource(@JvmField val packageManager: Any?)
