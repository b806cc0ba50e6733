package crypto

/** A list of values kept in [content], of which the first [size] are used. */
open class ValueList(@JvmField var content: Array<Any?> = arrayOfNulls(16)) {
    @JvmField
    var size: Int = 0

    fun isEmpty(): Boolean = size == 0

    /** The list as a map value: its only element when it holds one, else the list itself. */
    fun toValue(): Any? = if (size == 1) content[0] else this
}
