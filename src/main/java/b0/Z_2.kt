package b0

/** A collection whose elements print through the lambda that marks a self-reference. */
abstract class Z_2
