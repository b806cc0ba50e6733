package settings

import options.Options

/** A request that takes a value and the options it runs with. */
interface PortScanRequest {
    fun updateValue(value: String)

    fun createOptions(): Options
}
