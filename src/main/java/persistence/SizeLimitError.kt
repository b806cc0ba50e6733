package persistence

/**
 * The message of a size check that failed: kind 1, an entry of [second] bytes over the limit of
 * [first]; kind 0, an entry of [first] fields where [second] are expected.
 */
class SizeLimitError(private val first: Int, private val second: Int, private val kind: Int) : () -> String {
    override fun invoke(): String = if (kind == 1) {
        "Data store entry of $second bytes exceeds the limit of $first bytes"
    } else {
        "Data store entry has $first fields, expected $second"
    }
}
