/*
 * Gathers the module's shared string constants in one internal object. As const val entries, each
 * value is copied inline at every use site at compile time and is visible only inside this module,
 * so a change here takes effect only where code is recompiled.
 */
package com.dorlemex.documentdetector.util

internal object DocumentDetectorConstants {

    const val BUILDER = "builder"
    const val FLOW = "flow"

    const val FINISH_WITH_SUCCESS = "finish_with_success"
    const val FINISH_WITH_ERROR = "finish_with_error"
    const val FINISH_WITH_FAILURE = "finish_with_failure"

    const val TYPE = "type"

    const val RESULT = "result"
    /**
     * Values do not follow one spelling rule: these and several below are camelCase while most are
     * snake_case, so a value cannot be derived from its constant name.
     */
    const val ERROR_TYPE = "errorType"
    const val FAILURE_TYPE = "failureType"

    const val MESSAGE_SETTINGS = "message_settings"
    const val PREVIEW_SETTINGS = "preview_settings"
    const val UPLOAD_SETTINGS = "upload_settings"

    const val CANCEL = "cancel"
    const val SIGNED_RESPONSE = "signedResponse"

    /**
     * Each of these values embeds its number together with underscore-joined words, so matching
     * one needs the full string, not just the number.
     */
    const val CODE_500 = "code_500_debug_mode_active"
    const val CODE_400 = "code_400_ADB_enabled"
    const val CODE_300 = "code_300_developer_mode_active"
    const val CODE_600 = "code_600_fraudulent_app_signatures"

    const val MANUAL_CAPTURE_ENABLED = "manual_capture_enabled"
    const val MAX_RETRY_ATTEMPTS = "max_retry_attempts"
    const val REQUEST_TIMEOUT = "request_timeout"
    const val DESCRIPTION = "description"

    const val SERVER_EXCEPTION = "serverException"
    const val SECURITY_EXCEPTION = "securityException"
    const val PERMISSION_EXCEPTION = "permissionException"
    const val TOKEN_EXCEPTION = "tokenException"
    const val STORAGE_EXCEPTION = "storageException"
    const val NETWORK_EXCEPTION = "networkException"
    const val LIBRARY_EXCEPTION = "libraryException"

    const val SESSION_ID = "session_id"
    const val MOBILE_TOKEN = "mobile_token"

    const val CANCELLED = "cancelled"
    const val CLOSED = "closed"

    const val SHARED_PREFS_NAME = "document_detector"

    const val SDK_PLATFORM = "sdk_platform"
    const val PERSON_ID = "person_id"

    const val ALLOWED_PASSPORT_COUNTRIES_LIST = "allowed_passport_countries_list"
    const val SDK_NAME = "sdk_name"
    /**
     * Unlike the key-like values around it, this holds a fixed value, paired by name with SDK_NAME
     * above.
     */
    const val SDK_NAME_VALUE = "DocumentDetector"
    const val SDK_VERSION = "sdk_version"

    const val USE_GOOGLE_SERVICES_VERSION = "use_google_services_version"
    const val USE_MANUAL_CAPTURE_AS_FALLBACK = "use_manual_capture_as_fallback"
    const val USE_DEVELOPER_MODE = "use_developer_mode"
    const val USE_ADB = "use_adb"
    const val USE_DEBUG = "use_debug"
}
