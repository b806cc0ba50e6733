package Ub

/** Holds one value ([a]), such as a system service, for the lambda that captures it. */
class r_2(@JvmField var a: Any?)
