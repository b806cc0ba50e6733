package app.consent

/** The user's tracking consent. */
enum class ConsentState { GRANTED, NOT_GRANTED, PENDING }
