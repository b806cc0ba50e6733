package L4

/** The latest value of one flow of a combined set. */
class c_2(@JvmField var value: Any?)
