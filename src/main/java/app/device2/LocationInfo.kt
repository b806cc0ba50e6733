package app.device2

/** What is known of a location: the [countries] of its addresses, whether it was [mocked], its [label] and its age. */
class LocationInfo(val countries: List<String>, val mocked: Boolean, val label: String, val ageMs: Long)
