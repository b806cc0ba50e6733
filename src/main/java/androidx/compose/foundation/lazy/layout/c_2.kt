package androidx.compose.foundation.lazy.layout

/** The item animator of a lazy layout; [j] is the owner its values are provided for. */
open class c_2 {
    @JvmField
    var j: Any? = null
}
