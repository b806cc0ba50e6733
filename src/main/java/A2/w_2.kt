package A2

/** Holds the view ([b]) that an input-method lambda reads. */
class w_2(@JvmField val b: Any?)
