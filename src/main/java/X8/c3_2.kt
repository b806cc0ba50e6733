package X8

/** A camera: its id, facing ("back", "front" or "") and orientation. */
data class c3_2(val id: String, val facing: String, val orientation: String)
