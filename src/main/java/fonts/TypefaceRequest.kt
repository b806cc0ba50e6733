package fonts

/** What a typeface is looked up by. */
data class TypefaceRequest(val family: FontFamily?, val weight: Int, val style: Int)
