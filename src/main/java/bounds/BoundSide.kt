package bounds

/** The side an open bound opens to. */
enum class BoundSide { MIN, MAX }
