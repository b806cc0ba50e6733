/*
 * A single shared HttpMethod whose verb is "GET"; the private constructor keeps INSTANCE the only
 * instance.
 */
package network;

import http.HttpMethod;

public final class GetMethod implements HttpMethod {
    public static final GetMethod INSTANCE = new GetMethod();

    private GetMethod() {
    }

    @Override
    public String verb() {
        return "GET";
    }
}
