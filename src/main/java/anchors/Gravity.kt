package anchors

/** Where a handle is anchored to its position. */
enum class Gravity {
    Middle,
}
