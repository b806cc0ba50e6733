package com.google.gson;

/** Gson's JsonPrimitive under the short name the files use. */
public final class t_2 extends r_2 {
    public t_2(JsonElement element) {
        super(element);
    }
}
