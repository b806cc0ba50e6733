package X8

/** An input device: its name and vendor id. */
data class d2_2(val name: String, val vendorId: String)
