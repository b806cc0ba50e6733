package app.events

import com.google.gson.r_2
import com.bumptech.glide.d_2
import eventparts.ViewParser
import events.Account
import events.ErrorView

// Parsers over the short-named JSON element; each hands on to the parser of that part.
object EventParsers {
    @JvmStatic
    fun parseView(jsonObject: r_2): ErrorView = ViewParser.parse(jsonObject.element.asJsonObject)

    @JvmStatic
    fun parseAccount(jsonObject: r_2): Account = d_2.o(jsonObject.element.asJsonObject)
}
