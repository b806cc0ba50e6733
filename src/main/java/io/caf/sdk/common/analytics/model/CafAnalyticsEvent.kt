/*
 * Serializable event record that pairs a user id and an event name with free-form JSON properties.
 */
package io.caf.sdk.common.analytics.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class CafAnalyticsEvent(
    val userId: String,
    val event: String,
    val properties: JsonElement
)
