package fields

/** The fields of a data-store entry, by their 2-byte type id. */
enum class FieldType(val id: UShort) {
    VERSION_CODE(0u),
    DATA(1u);

    companion object {
        @JvmField
        val byId: Map<UShort, FieldType> = values().associateBy { it.id }
    }
}
