package clock

// The clock a TrustedClockProvider falls back to when no network time is known.
interface FallbackClock
