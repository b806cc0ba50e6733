package fonts

/** A font family a text style names. */
interface FontFamily
