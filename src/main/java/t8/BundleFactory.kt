package t8

import com.google.gson.r_2
import app.support.SupportHelpers
import events.Action
import events.Cellular
import partparsers.PartParser

// Parsers over the short-named JSON element; each hands on to the parser of that part.
object BundleFactory {
    @JvmStatic
    fun parseCellular(jsonObject: r_2): Cellular = SupportHelpers.parseCellular(jsonObject.element.asJsonObject)

    @JvmStatic
    fun parseAction(jsonObject: r_2): Action = PartParser.parseAction(jsonObject.element.asJsonObject)
}
