package semantics

/** An accessibility action with an optional label. */
class LabeledAction(@JvmField val label: String?, @JvmField val action: Function0<Any?>?)
