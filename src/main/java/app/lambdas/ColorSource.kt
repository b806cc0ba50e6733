package app.lambdas

/** Gives a colour (ARGB in a long). */
interface ColorSource {
    fun color(): Long
}
