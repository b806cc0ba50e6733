/*
 * Lets the sync code use CleverTap's DeviceInfo under its own package.
 */
package app.sync

typealias DeviceInfo = com.clevertap.android.sdk.DeviceInfo
