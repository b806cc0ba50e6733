package app.device2

/** How a collected device signal came out. */
enum class ResultStatus { OK, ERROR, EMPTY, UNAVAILABLE, DISABLED }
