/*
 * Gives the setup code its own name for the device info collector.
 */
package setup

/**
 * Only an alias; the two names denote one type.
 */
typealias InitParams = telemetry.DeviceInfoCollector
