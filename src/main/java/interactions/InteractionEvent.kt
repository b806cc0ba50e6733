package interactions

/** A user interaction (press, drag, focus, ...) as emitted to observers. */
interface InteractionEvent
