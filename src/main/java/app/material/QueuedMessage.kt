package app.material

/** A snackbar message waiting to be shown. */
class QueuedMessage(@JvmField val text: String)
