package transition

/** One animation of a transition, towards its [targetValue]; [value] is where it is. */
class TransitionAnimation(@JvmField var value: Any?, @JvmField var targetValue: Any?)
