package enums

import kotlinx.serialization.Serializable

/**
 * The analytics events the SDKs send. Identify is the only IDENTIFY event; every other one,
 * crashes included, is a TRACK event.
 *
 * @property eventType The category the event is sent under
 */
@Serializable
enum class AnalyticsEventData(val eventType: EventCategory = EventCategory.TRACK) {
    SDK_RESULT,
    START_SDK,
    SDK_CLOSED,
    FIRST_OPEN,
    PERMISSION_REQUESTED,
    IDENTIFY(EventCategory.IDENTIFY),
    DEVICE_IDENTIFIED,
    CRASH,
    APP_IDENTIFIED,
    API_RESPONSE,
    SDK_CONFIGURATION,
    MEMORY_INFO,
    CAPTURE_REQUESTED,
    CAPTURE_TAKEN,
    PREVIEW_SCREEN_OPENED,
    PREVIEW_SCREEN_RETRY_CLICKED,
    PREVIEW_ACCEPTED;

    /**
     * The event name as sent, the lowercase constant name, e.g. "sdk_result".
     */
    fun eventName(): String = name.lowercase()

    /**
     * The value written under "event"; the same string as [eventName].
     */
    fun value(): String = eventName()
}
