/*
 * Keeps a device's details as public mutable fields: strings the CRM SDK stores with its events,
 * and a RUM event's device fields. The no-argument constructor leaves every field null and type at
 * 0, so a caller sets fields one at a time. The second constructor fills every RUM device field in
 * one call.
 */
package model

/** The device's details the CRM SDK stores with its events. */
class DeviceInfo {
    @JvmField var platform: String? = null
    @JvmField var sdkVersion: String? = null
    @JvmField var deviceId: String? = null
    @JvmField var city: String? = null
    @JvmField var longitude: String? = null
    @JvmField var latitude: String? = null
    @JvmField var ipAddress: String? = null
    @JvmField var language: String? = null
    @JvmField var configUrl: String? = null

    // A RUM event's device; type is a 1-based ordinal, 0 for none.
    @JvmField var type: Int = 0
    @JvmField var name: String? = null
    @JvmField var model: String? = null
    @JvmField var brand: String? = null
    @JvmField var architecture: String? = null
    @JvmField var locale: String? = null
    @JvmField var locales: List<String>? = null
    @JvmField var timeZone: String? = null
    @JvmField var batteryLevel: Number? = null
    @JvmField var powerSavingMode: Boolean? = null
    @JvmField var brightnessLevel: Number? = null

    constructor()

    /**
     * Sets only the RUM device fields, from type to brightnessLevel; platform, sdkVersion,
     * deviceId and the other CRM strings stay null.
     */
    constructor(
        type: Int, name: String?, model: String?, brand: String?, architecture: String?, locale: String?,
        locales: List<String>?, timeZone: String?, batteryLevel: Number?, powerSavingMode: Boolean?, brightnessLevel: Number?,
    ) {
        this.type = type
        this.name = name
        this.model = model
        this.brand = brand
        this.architecture = architecture
        this.locale = locale
        this.locales = locales
        this.timeZone = timeZone
        this.batteryLevel = batteryLevel
        this.powerSavingMode = powerSavingMode
        this.brightnessLevel = brightnessLevel
    }
}
