package gestures

// Turns the velocity left when a drag ends into further scrolling.
interface FlingBehavior
