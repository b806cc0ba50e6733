package a

import com.google.gson.r_2
import app.adapters.DisplayParser
import events.Display

// Parsers over the short-named JSON element; each hands on to the parser of that part.
object SessionParser {
    @JvmStatic
    fun parseDisplay(jsonObject: r_2): Display = DisplayParser.parse(jsonObject.element.asJsonObject)
}
