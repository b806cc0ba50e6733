package scrolling

/** A scroll's orientation. */
enum class Axis { Vertical, Horizontal }
