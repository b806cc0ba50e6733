package capi

/** Where a custom event's field goes in a Conversions API event. */
enum class CustomEventSection { CUSTOM_DATA }
