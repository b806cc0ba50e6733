package v2

/** The state of a data store: its data's version is [a]. */
abstract class m0_2(@JvmField val a: Int)
