@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package capi

import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformer
import com.facebook.appevents.cloudbridge.ConversionsAPIEventName
import names.FieldNames

/** How app-event fields map to Conversions API fields (facebook-core keeps its top-level table to itself). */
object ConversionsTransformer {
    /** The section a top-level field goes to (USER_DATA ordinal 0, APP_DATA 1) and its target field's number (0: none). */
    enum class Section { USER_DATA, APP_DATA }

    class Mapping(@JvmField val section: Section, @JvmField val targetField: Int)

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

    /** facebook-core's: each custom event key's section (null for the event's time and name) and target field. */
    @JvmField
    val customEventMappings: Map<CustomEventKey, AppEventsConversionsAPITransformer.SectionCustomEventFieldMapping> =
        AppEventsConversionsAPITransformer.customEventTransformations

    /** facebook-core's: the standard event names the Conversions API uses for app event names. */
    @JvmField
    val standardEventNames: Map<String, ConversionsAPIEventName?> = AppEventsConversionsAPITransformer.standardEventTransformations

    /** A custom event's value in the form the Conversions API wants (facebook-core's transformValue). */
    @JvmStatic
    fun normalizeValue(value: Any, key: String): Any? = AppEventsConversionsAPITransformer.transformValue(key, value)
}
