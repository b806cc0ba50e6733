package td

import com.google.gson.r_2
import app.support.SupportHelpers
import events.Application
import events.Synthetics
import partparsers.PartParser

// Parsers over the short-named JSON element; each hands on to the parser of that part.
object Checks {
    @JvmStatic
    fun parseApplication(jsonObject: r_2): Application = SupportHelpers.parseApplication(jsonObject.element.asJsonObject)

    @JvmStatic
    fun parseSynthetics(jsonObject: r_2): Synthetics = PartParser.parseSynthetics(jsonObject.element.asJsonObject)
}
