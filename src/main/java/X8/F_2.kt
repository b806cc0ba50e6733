package X8

/** A device-signal source that reads settings through the content resolver [b]. */
class F_2(@JvmField val b: android.content.ContentResolver?)
