package semantics

/** A semantics property, set on a receiver by [setValue]. */
class SemanticsKey<T>(@JvmField val name: String) {
    fun setValue(receiver: SemanticsReceiver, value: T) {
        (receiver as SemanticsConfig).set(this, value)
    }
}
