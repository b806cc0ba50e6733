package v2

/** Makes the data that replaces a corrupt data store's. */
interface d_2 {
    fun q(exception: c_2): Any?
}
