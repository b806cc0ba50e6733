package fonts

import android.graphics.Typeface

/** Makes platform typefaces for a weight (100..1000) and style (0 normal, 1 italic). */
class TypefaceLoader {
    fun createDefault(weight: Int, style: Int): Typeface = Typeface.create(Typeface.DEFAULT, weight, style == 1)

    fun createNamed(family: GenericFamily, weight: Int, style: Int): Typeface =
        Typeface.create(Typeface.create(family.name, Typeface.NORMAL), weight, style == 1)
}
