package app.device2

/** The retry policy a snapshot request is made with: the client's default. */
object RetryPolicy
