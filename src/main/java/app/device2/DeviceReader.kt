package app.device2

/** Reads the device's stored events. */
interface DeviceReader {
    fun eventCount(): Int
}
