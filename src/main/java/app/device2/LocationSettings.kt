package app.device2

/** Whether addresses are collected, how many at most and within what time. */
class LocationSettings(val enabled: Boolean, val maxResults: Int, val timeoutMillis: Long)
