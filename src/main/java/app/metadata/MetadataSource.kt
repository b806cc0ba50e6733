package app.metadata

/** Gives metadata. */
interface MetadataSource {
    fun metadata(): Any?
}
