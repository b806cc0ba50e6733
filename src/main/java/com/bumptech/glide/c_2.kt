package com.bumptech.glide

import com.google.gson.r_2
import events.Os
import saved.SaveableSupport

// Parsers over the short-named JSON element; each hands on to the parser of that part.
object c_2 {
    @JvmStatic
    fun r(jsonObject: r_2): Os = SaveableSupport.parseOs(jsonObject.element.asJsonObject)
}
