package counters

/** A decoder's counters, guarded by their own monitor. */
class DecoderCounters
