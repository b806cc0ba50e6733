/*
 * The single no-op modifier: then returns its argument, so chaining skips it.
 */
package ui

class EmptyModifier private constructor() : Modifier {
    override fun then(other: Modifier): Modifier = other

    companion object {
        @JvmField
        val INSTANCE = EmptyModifier()
    }
}
