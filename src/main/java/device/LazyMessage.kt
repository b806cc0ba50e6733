package device

/** A message built when it is logged: kind 4, an item of [size] bytes too large for [source]'s batches. */
class LazyMessage(private val size: Int, private val kind: Int, private val source: Any?) : () -> String {
    override fun invoke(): String = "Can't write data with size $size (max item size is 524288)"
}
