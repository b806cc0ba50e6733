/*
 * A single shared HttpMethod whose verb is "POST"; the private constructor keeps INSTANCE the only
 * instance.
 */
package network;

import http.HttpMethod;

public final class PostMethod implements HttpMethod {
    public static final PostMethod INSTANCE = new PostMethod();

    private PostMethod() {
    }

    @Override
    public String verb() {
        return "POST";
    }
}
