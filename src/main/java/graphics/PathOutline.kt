package graphics

/** An outline given as a path. */
typealias PathOutline = ShapeOutline
