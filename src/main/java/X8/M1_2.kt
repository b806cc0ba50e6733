package X8

/** The sensor signal's source: the sensor manager [a]. */
class M1_2(@JvmField val a: android.hardware.SensorManager?)
