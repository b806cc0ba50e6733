/*
 * Builds a message naming the unknown field type id, produced only when invoked.
 */
package fields

class UnknownFieldError(private val typeId: Short) : () -> String {
    override fun invoke(): String = "Data store entry has an unknown field type $typeId"
}
