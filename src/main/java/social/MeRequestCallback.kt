package social

import org.json.JSONObject

/** The answer to a "me" request: the user's JSON, or the failure. */
interface MeRequestCallback {
    fun onSuccess(json: JSONObject?)

    fun onFailure(error: SdkException?)
}
