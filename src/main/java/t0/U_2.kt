package t0

/** Which handle a text field shows: the cursor's or the selection's. */
enum class U_2 { Cursor, Selection }
