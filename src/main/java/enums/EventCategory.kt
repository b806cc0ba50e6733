package enums

import kotlinx.serialization.Serializable

/**
 * The kind of an analytics event. Events send it as the lowercase constant name, e.g. "track".
 */
@Serializable
enum class EventCategory {
    IDENTIFY,
    TRACK
}
