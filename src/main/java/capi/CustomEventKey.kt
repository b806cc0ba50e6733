package capi

/** The keys of a custom app event (facebook-core's). */
typealias CustomEventKey = com.facebook.appevents.cloudbridge.CustomEventField
