package S6

/** A named SDK instance. */
class a_2(@JvmField val name: String?)
