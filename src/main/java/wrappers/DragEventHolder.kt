package wrappers

// Holds a drag event as the platform delivered it.
class DragEventHolder(val event: Any)
