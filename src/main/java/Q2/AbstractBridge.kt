package Q2

import com.google.gson.r_2
import model.DeviceInfo

// Parsers over the short-named JSON element; each hands on to the parser of that part.
object AbstractBridge {
    @JvmStatic
    fun parseDevice(jsonObject: r_2): DeviceInfo = app.util.json.AbstractBridge.parseDeviceInfo(jsonObject.element.asJsonObject)
}
