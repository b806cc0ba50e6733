package fonts

/** The platform's default family. */
object DefaultFamily : FontFamily
