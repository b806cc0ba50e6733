package records

/** Files kept under [directory]. */
class FileStore(@JvmField val directory: String?)
