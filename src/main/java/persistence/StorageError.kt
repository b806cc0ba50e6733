package persistence

/** Messages of failed data-store reads and writes. */
object StorageError {
    @JvmField
    val serializationFailed: () -> String = { "Failed to serialize the data store entry" }

    @JvmField
    val invalidFields: () -> String = { "Data store entry fields are not in the expected order" }
}
