package X8

/** A sensor: its name and vendor. */
data class o1_2(val name: String, val vendor: String)
