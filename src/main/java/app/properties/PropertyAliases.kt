package app.properties

// The other names callers use for the properties classes of this package.
typealias CafPropertiesJson = PropertiesJson
typealias PropertiesBase = CafPropertiesBase
typealias ApiResponseProperties = CafAPIResponseProperties
typealias CafApiResponseProperties = CafAPIResponseProperties
typealias AppIdentifiedProperties = CafAppIdentifiedProperties
typealias CrashlyticsProperties = CafCrashlyticsProperties
typealias ErrorProperties = CafErrorProperties
typealias FingerPrintProperties = CafFingerPrintProperties
internal typealias MemoryInfoProperties = CafMemoryInfoProperties
internal typealias PermissionProperties = CafPermissionProperties
typealias ProviderProperties = CafProviderProperties
typealias SDKConfigurationProperties = CafSDKConfigurationProperties
typealias SDKResultProperties = CafSDKResultProperties
typealias PropertyVariant4 = CafGenericProperties
typealias CafPropertyVariant4 = CafGenericProperties
typealias PropertyVariant5 = CafDeviceIdentifiedProperties
typealias PropertyVariant6 = CafTwoValueProperties
