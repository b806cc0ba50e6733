package pointer

/** Whether a gesture's events go on to the interop view. */
enum class DispatchMode { Unknown, Dispatching, NotDispatching }
