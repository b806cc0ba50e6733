package v2

/** The final state of a closed data store; [b] is why it closed. */
class b0_2(@JvmField val b: Throwable) : m0_2(Int.MAX_VALUE)
