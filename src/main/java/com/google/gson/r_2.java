package com.google.gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Gson's JsonElement under the short name the files use: hands each call on to the wrapped element. */
public final class r_2 {
    public final JsonElement element;
    /** The elements, when this is an array; empty otherwise. */
    public final List<r_2> a;

    public r_2(JsonElement element) {
        this.element = element;
        if (element.isJsonArray()) {
            List<r_2> items = new ArrayList<>();
            for (JsonElement item : element.getAsJsonArray()) {
                items.add(new r_2(item));
            }
            this.a = Collections.unmodifiableList(items);
        } else {
            this.a = Collections.emptyList();
        }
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
    public r_2 g() {
        return new r_2(element.getAsJsonArray());
    }
}
