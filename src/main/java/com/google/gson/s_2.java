package com.google.gson;

/** Gson's JsonParseException under the short name the files use. */
public class s_2 extends JsonParseException {
    public s_2(String msg, Throwable cause) {
        super(msg, cause);
    }
}
