package layout

/** Layout direction. */
enum class Direction { Ltr, Rtl }
