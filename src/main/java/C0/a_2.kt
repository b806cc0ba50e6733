package C0

/** Holds a boolean state ([j]) that a lambda toggles. */
class a_2(@JvmField val j: Any?)
