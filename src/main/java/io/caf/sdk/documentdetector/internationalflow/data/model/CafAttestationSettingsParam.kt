/*
 * Holds the app name, app version and battery percentage as text. Each defaults to null when it is
 * omitted.
 */
package io.caf.sdk.documentdetector.internationalflow.data.model

import za.b_2

data class CafAttestationSettingsParam(
    @b_2("appName") val appName: String? = null,
    @b_2("appVersion") val appVersion: String? = null,
    @b_2("batteryPercentage") val batteryPercentage: String? = null,
)
