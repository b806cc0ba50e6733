package analytics

/** The SDK-closed event's properties: a body and the parameters, as the generic properties hold them. */
typealias CafSDKClosedProperties = app.properties.CafGenericProperties
