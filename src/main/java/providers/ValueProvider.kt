package providers

/** Provides a value. */
interface ValueProvider
