package com.google.gson;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Gson's JsonObject (and the elements read from one) under the short name the files use: hands each call on to the wrapped element. */
public class r_2 {
    public final JsonElement element;
    /** The members, when this is an object: each value a t_2 where it is a primitive, else an r_2; empty otherwise. */
    public final Map<String, r_2> a;

    public r_2(JsonElement element) {
        this.element = element;
        Map<String, r_2> members = new LinkedHashMap<>();
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> member : element.getAsJsonObject().entrySet()) {
                JsonElement value = member.getValue();
                members.put(member.getKey(), value.isJsonPrimitive() ? new t_2(value) : new r_2(value));
            }
        }
        this.a = Collections.unmodifiableMap(members);
    }

    /** JsonObject.get: the member of that name, or null. */
    public r_2 r(String name) {
        JsonElement value = element.getAsJsonObject().get(name);
        return value == null ? null : new r_2(value);
    }

    /** getAsString */
    public String m() {
        return element.getAsString();
    }

    /** getAsLong */
    public long j() {
        return element.getAsLong();
    }

    /** getAsJsonObject */
    public r_2 h() {
        return new r_2(element.getAsJsonObject());
    }

    /** getAsJsonArray */
    public JsonArray g() {
        return element.getAsJsonArray();
    }
}
