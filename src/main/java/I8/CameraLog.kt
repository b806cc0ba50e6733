package I8

import com.google.gson.r_2
import eventcontext.ContextParser

// Parsers over the short-named JSON element; each hands on to the parser of that part.
object CameraLog {
    @JvmStatic
    fun parseContext(jsonObject: r_2): Map<String, Any?> = ContextParser.parse(jsonObject.element.asJsonObject)
}
