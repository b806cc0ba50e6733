package com.google.gson;

/** Gson's JsonObject under the short name the files use. */
public final class o_2 {
    public final JsonObject object;

    public o_2(JsonObject object) {
        this.object = object;
    }
}
