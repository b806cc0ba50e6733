/*
 * Turns an annotated interface into a working HTTP client. b makes a dynamic proxy, and each call
 * on it builds an OkHttp Request from the method's annotations and arguments. It wraps that
 * request, with the return type's first type argument, in an HttpCall. Nothing is sent until that
 * call is executed or enqueued, which runs the request on the shared client and decodes the body
 * with the converter. The client, base URL and converter are fixed at construction and shared by
 * all proxies and calls.
 */
package Hd;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

import httpmapping.Body;
import httpmapping.Header;
import httpmapping.POST;
import httpmapping.PUT;
import httpmapping.Query;
import httpmapping.Url;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Implements an API interface: each method, mapped by its httpmapping annotations (POST or PUT
 * with a path relative to the base URL, or a full @Url; @Header, @Query, @Body parameters),
 * returns a call that runs the request on the client and converts the response.
 */
public final class W_2 {
    private final OkHttpClient client;
    private final HttpUrl baseUrl;
    private final Id.a_2 converter;

    W_2(OkHttpClient client, HttpUrl baseUrl, Id.a_2 converter) {
        this.client = client;
        this.baseUrl = baseUrl;
        this.converter = converter;
    }

    @SuppressWarnings("unchecked")
    public <T> T b(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            // equals, hashCode and toString on the proxy are answered by this W_2 instance and
            // never become requests.
            if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
            return new HttpCall<>(buildRequest(method, args), responseType(method));
        });
    }

    private Request buildRequest(Method method, Object[] args) {
        String verb;
        String path;
        POST post = method.getAnnotation(POST.class);
        PUT put = method.getAnnotation(PUT.class);
        if (post != null) {
            verb = "POST";
            path = post.value();
        } else if (put != null) {
            verb = "PUT";
            path = put.value();
        } else {
            throw new IllegalArgumentException("No HTTP method on " + method);
        }
        Request.Builder request = new Request.Builder();
        HttpUrl url = null;
        HttpUrl.Builder query = null;
        RequestBody body = null;
        // Parameters are walked in declaration order, so a later @Url replaces an earlier one and
        // repeated @Query names are all kept. A method with no parameters gets null args from the
        // proxy, but the loop then never reads them.
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < annotations.length; i++) {
            Object arg = args[i];
            for (Annotation a : annotations[i]) {
                if (a instanceof Url) {
                    // resolve keeps an absolute URL as it is and resolves a relative one against
                    // the base; a @Url argument wins over the @POST or @PUT path.
                    url = baseUrl.resolve(String.valueOf(arg));
                } else if (a instanceof Header) {
                    // Null header and query arguments are left out rather than sent as the text
                    // null.
                    if (arg != null) request.addHeader(((Header) a).value(), String.valueOf(arg));
                } else if (a instanceof Query) {
                    if (arg != null) {
                        if (query == null) query = new HttpUrl.Builder();
                        query.addQueryParameter(((Query) a).value(), String.valueOf(arg));
                    }
                } else if (a instanceof Body) {
                    body = converter.toBody(arg);
                }
            }
        }
        if (url == null) url = baseUrl.resolve(path);
        // resolve returns null when the path cannot form a URL with the base.
        if (url == null) throw new IllegalArgumentException("Bad URL for " + method);
        if (query != null) {
            HttpUrl.Builder withQuery = url.newBuilder();
            // A builder builds only with a scheme and host, so they are set here. Only the
            // collected query parameters are then copied onto the real URL, after any query it
            // already carries.
            HttpUrl q = query.scheme("http").host("localhost").build();
            for (int i = 0; i < q.querySize(); i++) withQuery.addQueryParameter(q.queryParameterName(i), q.queryParameterValue(i));
            url = withQuery.build();
        }
        // OkHttp requires a body for POST and PUT, so a call without @Body sends an empty one with
        // no content type.
        if (body == null) body = RequestBody.create(new byte[0], null);
        return request.url(url).method(verb, body).build();
    }

    private static Type responseType(Method method) {
        Type type = method.getGenericReturnType();
        // A method returning Call<Foo> decodes to Foo; a raw return type decodes to Object.
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
    }

    private final class HttpCall<T> implements httpcall.Call<T> {
        private final Request request;
        private final Type type;

        HttpCall(Request request, Type type) {
            this.request = request;
            this.type = type;
        }

        @SuppressWarnings("unchecked")
        @Override
        public U_2<T> execute() throws IOException {
            // The raw response is closed when the block ends, so everything needed afterwards is
            // read or copied inside it.
            try (Response raw = client.newCall(request).execute()) {
                ResponseBody body = raw.body();
                Response stripped = raw.newBuilder().body(null).build();
                if (!raw.isSuccessful()) {
                    // The error body is copied into memory so it stays readable after the close;
                    // the returned response itself carries no body.
                    ResponseBody error = ResponseBody.create(body != null ? body.bytes() : new byte[0], body != null ? body.contentType() : null);
                    return new U_2<>(stripped, null, error);
                }
                // A 204 or 205 status or a missing body gives a null value without calling the
                // converter.
                T value = body == null || raw.code() == 204 || raw.code() == 205 ? null : (T) converter.fromBody(body, type);
                return new U_2<>(stripped, value, null);
            }
        }

        @Override
        public void enqueue(h_2<T> callback) {
            // Each enqueue starts its own thread for the blocking execute and posts the outcome to
            // the main looper. Any Throwable from execute, conversion errors included, goes to
            // onFailure.
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                try {
                    U_2<T> response = execute();
                    main.post(() -> callback.onResponse(this, response));
                } catch (Throwable t) {
                    main.post(() -> callback.onFailure(this, t));
                }
            }).start();
        }

        @Override
        public Request request() {
            return request;
        }
    }
}
