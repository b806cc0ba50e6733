package app.features

import kotlinx.serialization.Serializable

/** A feature toggle document: {"fields": {"enabled": {"booleanValue": true}}}. */
@Serializable
data class FeatureFlagResponse(val fields: Fields) {
    @Serializable
    data class Fields(val enabled: BooleanValue)

    @Serializable
    data class BooleanValue(val booleanValue: Boolean)
}
