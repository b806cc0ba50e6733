package com.dorlemex.documentdetector.controller.server.model.response;

import com.google.gson.m_2;

import okhttp3.ResponseBody;
import za.b_2;

/** A failed request's error body: its message (null when the body has none or is not JSON). */
public class ServerUnsuccessful {
    @b_2("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public static ServerUnsuccessful createFromJSON(ResponseBody body) {
        try {
            ServerUnsuccessful parsed = new m_2().gson.fromJson(body.charStream(), ServerUnsuccessful.class);
            return parsed != null ? parsed : new ServerUnsuccessful();
        } catch (RuntimeException e) {
            return new ServerUnsuccessful();
        }
    }
}
