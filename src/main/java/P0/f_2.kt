package P0

/** A saveable-state registry; [c] tells whether a value can be saved (null: any can). */
class f_2(@JvmField val c: l_2?)
