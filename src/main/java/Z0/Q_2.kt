package Z0

/** A shape. */
interface Q_2
