package Hd;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/** Builds a {@link W_2}: base URL, body converter and client. */
public final class V_2 {
    /** The client the calls run on. */
    public OkHttpClient a;
    private HttpUrl baseUrl;
    private Id.a_2 converter;

    /** The body converter. */
    public V_2 a(Id.a_2 converter) {
        this.converter = converter;
        return this;
    }

    /** The base URL the interfaces' paths are resolved against. */
    public V_2 b(String baseUrl) {
        this.baseUrl = HttpUrl.get(baseUrl);
        return this;
    }

    public W_2 c() {
        if (baseUrl == null) throw new IllegalStateException("Base URL required.");
        OkHttpClient client = a != null ? a : new OkHttpClient();
        return new W_2(client, baseUrl, converter != null ? converter : new Id.a_2(new com.google.gson.m_2()));
    }
}
