package ui

// An ordered chain of decorations for a layout element.
interface Modifier {
    fun then(other: Modifier): Modifier = if (other === EmptyModifier.INSTANCE) this else CombinedModifier(this, other)
}
