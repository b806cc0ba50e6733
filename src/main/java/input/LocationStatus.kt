package input

/** The pass a pointer event is delivered in. */
enum class LocationStatus { Initial, Main, Final }
