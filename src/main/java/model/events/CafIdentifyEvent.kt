/*
 * Carries an event for a person with the same userId, event and eventType fields as the other
 * events. Its properties default to a CafPropertyVariant4 built from two nulls.
 */
package model.events

import enums.AnalyticsEventData
import enums.EventCategory
import app.properties.CafPropertiesBase
import app.properties.CafPropertyVariant4
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CafIdentifyEvent(
    @SerialName("userId")
    val personId: String,
    val event: AnalyticsEventData,
    val eventType: EventCategory,
    val properties: CafPropertiesBase = CafPropertyVariant4(null, null)
)
