package org.json;

/**
 * A JSON object, under the short name the files use.
 */
public class c_2 extends JSONObject {
    public c_2() {
        super();
    }

    public c_2(String json) throws JSONException {
        super(json);
    }
}
