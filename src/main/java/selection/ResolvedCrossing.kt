package selection

/** Whether a selection's end comes before its start (crossed), after it, or at it (collapsed). */
enum class ResolvedCrossing { CROSSED, NOT_CROSSED, COLLAPSED }
