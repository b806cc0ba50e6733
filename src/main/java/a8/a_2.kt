package a8

/** Holds the draw context ([b]) that another context was made from. */
class a_2(@JvmField val b: Any?)
