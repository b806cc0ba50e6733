package I0

/** Items grouped by key (a [b0.S_2] of single items or lists). */
class a_2(@JvmField val a: b0.S_2<Any?, Any?>)
