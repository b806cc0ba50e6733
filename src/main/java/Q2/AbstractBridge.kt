package Q2

import com.google.gson.r_2
import device.DeviceParser
import events.ErrorDevice

// Parsers over the short-named JSON element; each hands on to the parser of that part.
object AbstractBridge {
    @JvmStatic
    fun parseDevice(jsonObject: r_2): ErrorDevice = DeviceParser.parse(jsonObject.element.asJsonObject)
}
