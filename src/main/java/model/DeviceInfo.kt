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
}
