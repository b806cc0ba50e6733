package O1

/** A modifier node: [n] tells whether it is attached; [a0] gives the part of a kind that it holds. */
open class c_2 {
    @JvmField var n: Boolean = false
    private val parts = HashMap<Int, Any>()

    fun a0(kind: Int): Any? = parts[kind]
}
