package gestures

// A fling that slows down along the given decay curve.
class DecayFlingBehavior(val decaySpec: Any?) : FlingBehavior
