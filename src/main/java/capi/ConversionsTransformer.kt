package capi

import names.FieldNames

/** How app-event fields map to Conversions API fields. */
object ConversionsTransformer {
    /** The section a top-level field goes to (USER_DATA ordinal 0, APP_DATA 1) and its target field's number (0: none). */
    enum class Section { USER_DATA, APP_DATA }

    class Mapping(@JvmField val section: Section, @JvmField val targetField: Int)

    /** A Conversions API field of a custom event. */
    enum class EventField(val rawValue: String) {
        VALUE_TO_SUM("value"), EVENT_TIME("event_time"), EVENT_NAME("event_name"), CONTENT_IDS("content_ids"),
        CONTENTS("contents"), CONTENT_TYPE("content_type"), DESCRIPTION("description"), LEVEL("level"),
        MAX_RATING_VALUE("max_rating_value"), NUM_ITEMS("num_items"), PAYMENT_INFO_AVAILABLE("payment_info_available"),
        REGISTRATION_METHOD("registration_method"), SEARCH_STRING("search_string"), SUCCESS("success"),
        ORDER_ID("order_id"), AD_TYPE("ad_type"), CURRENCY("currency"),
    }

    class CustomMapping(@JvmField val section: CustomEventSection?, @JvmField val field: EventField)

    /** The standard event names the Conversions API uses for app event names. */
    enum class StandardName(val rawValue: String) {
        AD_IMPRESSION("AdImpression"), COMPLETE_REGISTRATION("CompleteRegistration"), CONTACT("Contact"),
        PURCHASED("Purchase"), SEARCHED("Search"), SUBSCRIBE("Subscribe"), START_TRIAL("StartTrial"),
        ADDED_TO_CART("AddToCart"), ADDED_TO_WISHLIST("AddToWishlist"), VIEWED_CONTENT("ViewContent"),
    }

    @JvmField
    val topLevelMappings: Map<AppEventField, Mapping> = mapOf(
        AppEventField.ANON_ID to Mapping(Section.USER_DATA, FieldNames.ANON_ID),
        AppEventField.APP_USER_ID to Mapping(Section.USER_DATA, FieldNames.FB_LOGIN_ID),
        AppEventField.ADVERTISER_ID to Mapping(Section.USER_DATA, FieldNames.MAD_ID),
        AppEventField.PAGE_ID to Mapping(Section.USER_DATA, FieldNames.PAGE_ID),
        AppEventField.PAGE_SCOPED_USER_ID to Mapping(Section.USER_DATA, FieldNames.PAGE_SCOPED_USER_ID),
        AppEventField.USER_DATA to Mapping(Section.USER_DATA, 0),
        AppEventField.ADV_TE to Mapping(Section.APP_DATA, FieldNames.ADV_TE),
        AppEventField.APP_TE to Mapping(Section.APP_DATA, FieldNames.APP_TE),
        AppEventField.CONSIDER_VIEWS to Mapping(Section.APP_DATA, FieldNames.CONSIDER_VIEWS),
        AppEventField.DEVICE_TOKEN to Mapping(Section.APP_DATA, FieldNames.DEVICE_TOKEN),
        AppEventField.EXT_INFO to Mapping(Section.APP_DATA, FieldNames.EXT_INFO),
        AppEventField.INCLUDE_DWELL_DATA to Mapping(Section.APP_DATA, FieldNames.INCLUDE_DWELL_DATA),
        AppEventField.INCLUDE_VIDEO_DATA to Mapping(Section.APP_DATA, FieldNames.INCLUDE_VIDEO_DATA),
        AppEventField.INSTALL_REFERRER to Mapping(Section.APP_DATA, FieldNames.INSTALL_REFERRER),
        AppEventField.INSTALLER_PACKAGE to Mapping(Section.APP_DATA, FieldNames.INSTALLER_PACKAGE),
        AppEventField.RECEIPT_DATA to Mapping(Section.APP_DATA, FieldNames.RECEIPT_DATA),
        AppEventField.URL_SCHEMES to Mapping(Section.APP_DATA, FieldNames.URL_SCHEMES),
    )

    @JvmField
    val customEventMappings: Map<CustomEventKey, CustomMapping> =
        CustomEventKey.values().associateWith { key ->
            val field = EventField.valueOf(key.name)
            val section = if (key == CustomEventKey.EVENT_TIME || key == CustomEventKey.EVENT_NAME) null else CustomEventSection.CUSTOM_DATA
            CustomMapping(section, field)
        }

    @JvmField
    val standardEventNames: Map<String, StandardName?> = mapOf(
        "fb_mobile_ad_impression" to StandardName.AD_IMPRESSION,
        "fb_mobile_complete_registration" to StandardName.COMPLETE_REGISTRATION,
        "Contact" to StandardName.CONTACT,
        "fb_mobile_purchase" to StandardName.PURCHASED,
        "fb_mobile_search" to StandardName.SEARCHED,
        "Subscribe" to StandardName.SUBSCRIBE,
        "StartTrial" to StandardName.START_TRIAL,
        "fb_mobile_add_to_cart" to StandardName.ADDED_TO_CART,
        "fb_mobile_add_to_wishlist" to StandardName.ADDED_TO_WISHLIST,
        "fb_mobile_content_view" to StandardName.VIEWED_CONTENT,
    )

    /** A custom event's value in the form the Conversions API wants: numbers for sums and times, booleans for flags. */
    @JvmStatic
    fun normalizeValue(value: Any, key: String): Any? {
        val text = value.toString()
        return when (key) {
            CustomEventKey.VALUE_TO_SUM.rawValue -> text.toDoubleOrNull()
            CustomEventKey.EVENT_TIME.rawValue -> text.toIntOrNull()
            CustomEventKey.PAYMENT_INFO_AVAILABLE.rawValue, CustomEventKey.SUCCESS.rawValue ->
                when (text) { "1", "true" -> true; "0", "false" -> false; else -> null }
            else -> value
        }
    }
}
