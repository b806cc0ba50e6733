package checks

/** A database's invalidation checks (the tables observed). */
class Checks
