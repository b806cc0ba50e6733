package J

import com.google.gson.r_2
import ddparse.DdParser
import events.ErrorDd

// Parsers over the short-named JSON element; each hands on to the parser of that part.
object BoundsCalculator {
    @JvmStatic
    fun parseDd(jsonObject: r_2): ErrorDd = DdParser.parse(jsonObject.element.asJsonObject)
}
