package core

/** A status of kind [status] with the value it carries, if any. */
class StatusValue(val status: Int, val value: Any?)
