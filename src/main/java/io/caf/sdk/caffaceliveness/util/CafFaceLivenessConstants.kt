/*
 * Holds the string keys and values shared across the liveness SDK: option and result field names,
 * the three finish outcomes and the shared preferences file name. Being const vals, they are
 * inlined into callers at compile time.
 */
package io.caf.sdk.caffaceliveness.util

internal object CafFaceLivenessConstants {
    //General
    const val SDK_NAME_VALUE = "CafFaceLivenessSDK"
    const val DESCRIPTION = "description"
    const val SDK_PLATFORM = "sdkPlatform"

    //Params
    const val LIVENESS_BASE_URL = "livenessBaseUrl"
    const val AUTH_BASE_URL = "authBaseUrl"
    const val MOBILE_TOKEN = "mobileToken"
    const val PERSON_ID = "personId"

    //Configuration
    const val SCREEN_CAPTURE_ENABLED = "screenCaptureEnabled"
    const val LOADING_SCREEN_ENABLED = "loadingScreenEnabled"

    //Builder
    const val CERTIFICATES = "certificates"
    const val BUILDER = "builder"


    //Results
    const val SESSION_ID = "sessionId"
    const val RESULT = "result"
    const val CLOSED = "closed"
    const val CANCELLED = "cancelled"
    const val FAILURE_TYPE = "failureType"
    const val ERROR_TYPE = "errorType"
    const val SIGNED_RESPONSE = "signedResponse"
    const val FINISH_WITH_SUCCESS = "finish_with_success"
    /**
     * CafErrorTypeConverterToFailure returns this for CameraPermission and TokenException, and
     * FINISH_WITH_ERROR for any other error type.
     */
    const val FINISH_WITH_FAILURE = "finish_with_failure"
    const val FINISH_WITH_ERROR = "finish_with_error"

    //Shared preferences
    const val SHARED_PREFS_NAME = "caf_face_liveness"
    const val SDK_NAME = "sdkName"
}
