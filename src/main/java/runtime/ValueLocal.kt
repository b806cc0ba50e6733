package runtime

/** A composition local: what [provides] gives is what the composer's consume reads inside it. */
class ValueLocal(@JvmField val defaultValue: Any?) {
    fun provides(value: Any?): Provided = Provided(this, value)

    class Provided(@JvmField val local: ValueLocal, @JvmField val value: Any?)
}
