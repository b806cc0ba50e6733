package sysinfo

/** The device's battery and power state. */
interface SystemInfoProvider
