package app.device2

/** Kind 0: the reader's event count. */
class DeviceReaderCall(private val reader: DeviceReader, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = reader.eventCount()
}
