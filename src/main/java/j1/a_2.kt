package j1

/** Key values ([com.bumptech.glide.d_2.a]). */
object a_2 {
    /** Whether two key values are the same key. */
    @JvmStatic
    fun a(key: Long, other: Long): Boolean = key == other
}
