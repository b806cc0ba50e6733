// Stand-in for the SDK's telemetry servers (the event and crash intakes and the feature toggle store),
// run on this machine over HTTPS with a certificate it makes for itself. The client reaches it through
// the settings caf.telemetry.url and caf.featuretoggle.url (system properties). Posted events and toggle
// reads are kept, and toggles answer as they are set.
package telemetry;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import localtls.SelfSignedKeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.net.ssl.SSLContext;

public final class TelemetryServer implements AutoCloseable {
    /** One request that the server took: its path, Authorization header and body. */
    public static final class Received {
        public final String path;
        public final String authorization;
        public final String body;

        Received(String path, String authorization, String body) {
            this.path = path;
            this.authorization = authorization;
            this.body = body;
        }
    }

    private static final String TOGGLE_PATH = "feature_toggle/";
    private final Map<String, Boolean> toggles = new ConcurrentHashMap<>();
    private final List<Received> received = new CopyOnWriteArrayList<>();
    private final HttpsServer server;
    private final SSLContext sslContext;

    public TelemetryServer() throws Exception {
        char[] password = "telemetry".toCharArray();
        sslContext = SelfSignedKeyStore.tlsContext(SelfSignedKeyStore.create("telemetry", password), password);
        server = SelfSignedKeyStore.startHttps(sslContext, this::handle);
    }

    /** The base URL, ending with a slash. */
    public String url() {
        return "https://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** A TLS context that trusts this server, for the clients that reach it. */
    public SSLContext clientContext() {
        return sslContext;
    }

    public void setToggle(String toggleId, boolean enabled) {
        toggles.put(toggleId, enabled);
    }

    /** What was posted to, or read from, the path, in order. */
    public List<Received> received(String path) {
        List<Received> list = new ArrayList<>();
        for (Received r : received) {
            if (r.path.equals(path)) {
                list.add(r);
            }
        }
        return list;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        int toggleAt = path.lastIndexOf(TOGGLE_PATH);
        if ("GET".equals(exchange.getRequestMethod()) && toggleAt >= 0) {
            received.add(new Received(path, authorization, body));
            Boolean enabled = toggles.get(path.substring(toggleAt + TOGGLE_PATH.length()));
            if (enabled == null) {
                reply(exchange, 404, "{\"error\":{\"code\":404,\"status\":\"NOT_FOUND\"}}");
            } else {
                reply(exchange, 200, "{\"fields\":{\"enabled\":{\"booleanValue\":" + enabled + "}}}");
            }
        } else if ("POST".equals(exchange.getRequestMethod())) {
            if (authorization == null) {
                reply(exchange, 401, "{\"error\":\"unauthorized\"}");
            } else {
                received.add(new Received(path, authorization, body));
                reply(exchange, 200, "{}");
            }
        } else {
            reply(exchange, 404, "{}");
        }
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
