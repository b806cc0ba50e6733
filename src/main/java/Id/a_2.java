/*
 * Turns values into JSON request bodies and decodes response bodies into the requested type.
 */
package Id;

import com.google.gson.m_2;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/** Converts request bodies to JSON and JSON response bodies to objects, with Gson. */
public final class a_2 {
    private static final MediaType JSON = MediaType.get("application/json; charset=UTF-8");
    private final m_2 gson;

    public a_2(m_2 gson) {
        this.gson = gson;
    }

    public RequestBody toBody(Object value) {
        // A RequestBody passes through unconverted.
        if (value instanceof RequestBody) return (RequestBody) value;
        return RequestBody.create(gson.gson.toJson(value), JSON);
    }

    public Object fromBody(ResponseBody body, Type type) throws IOException {
        // Void gives null without reading the body, and ResponseBody is returned as it is, unread.
        if (type == Void.class) return null;
        if (type == ResponseBody.class) return body;
        return gson.gson.fromJson(body.charStream(), type);
    }
}
