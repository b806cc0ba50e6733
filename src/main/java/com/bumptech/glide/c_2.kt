package com.bumptech.glide

import com.google.gson.r_2
import events.Os
import saved.SaveableSupport

// Parsers over the short-named JSON element; each hands on to the parser of that part.
object c_2 {
    @JvmStatic
    fun r(jsonObject: r_2): Os = SaveableSupport.parseOs(jsonObject.element.asJsonObject)

    /** The saveable-state holder remembered in [composer]. */
    @JvmStatic
    fun M(composer: runtime.Composer): saveable.SaveableHolder {
        val impl = composer as runtime.ComposerImpl
        var holder = impl.rememberedValue()
        if (holder === runtime.Slots.EMPTY) {
            holder = saveable.KeyedSaveableHolder()
            impl.updateRememberedValue(holder)
        }
        return holder as saveable.SaveableHolder
    }
}
