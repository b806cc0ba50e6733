package response

import com.google.gson.JsonParser
import java.io.Reader

/** The backend's answer to an upload: how long to wait before the next request. */
class BackendResponse(@JvmField val nextRequestWaitMillis: Long) {
    companion object {
        /** Reads `{"nextRequestWaitMillis": ...}` (a number or a numeric string); missing is 0. */
        @JvmStatic
        fun fromJson(reader: Reader): BackendResponse {
            val json = JsonParser.parseReader(reader)
            val wait = if (json.isJsonObject) json.asJsonObject.get("nextRequestWaitMillis") else null
            return BackendResponse(wait?.asLong ?: 0L)
        }
    }
}
