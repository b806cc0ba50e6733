package X8

/** A device signal's value as a function gives it. */
open class J2_2
