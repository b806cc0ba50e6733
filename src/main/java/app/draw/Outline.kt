package app.draw

/** A shape's outline for a size. */
interface Outline
