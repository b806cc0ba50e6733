package ndk

/** Where an NDK crash is reported: RUM or logs. */
enum class ReportTarget { RUM, LOGS }
