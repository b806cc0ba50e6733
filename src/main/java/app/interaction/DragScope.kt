package app.interaction

/** The drag in progress: its offset and velocity states. */
class DragScope(@JvmField val dragState: DragValues)
