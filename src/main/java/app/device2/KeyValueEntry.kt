package app.device2

/** One key and its value. */
class KeyValueEntry(val key: String, val value: String)
