package pointer

/** Which selection handle a handle is. */
enum class Placement {
    Cursor,
}
