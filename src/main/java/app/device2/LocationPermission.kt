package app.device2

/** A granted location permission: [a] coarse, [b] fine. */
enum class LocationPermission { a, b }
