package app.fingerprint

/** Reads the sensors' list (kind 1) from [sensorManager]. */
class SensorReader(@JvmField val sensorManager: Any?, @JvmField val kind: Int)
