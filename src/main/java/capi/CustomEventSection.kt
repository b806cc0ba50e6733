package capi

/** Where a field goes in a Conversions API event (facebook-core's; a custom event's fields go to CUSTOM_DATA). */
typealias CustomEventSection = com.facebook.appevents.cloudbridge.ConversionsAPISection
