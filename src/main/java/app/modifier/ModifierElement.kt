package app.modifier

/** A modifier element that makes a node. */
interface ModifierElement
