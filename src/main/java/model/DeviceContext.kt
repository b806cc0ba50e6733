package model

/** The device of a RUM event's context; [type] is a 1-based ordinal, 0 for none. */
data class DeviceContext(
    val type: Int,
    val name: String?,
    val model: String?,
    val brand: String?,
    val architecture: String?,
    val locale: String?,
    val locales: List<String>?,
    val timeZone: String?,
    val batteryLevel: Number?,
    val powerSavingMode: Boolean?,
    val brightnessLevel: Number?,
)
