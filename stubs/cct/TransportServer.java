// Stand-in for the transport runtime's log intake (a server that cannot be had here), run on this machine over
// HTTPS with a certificate it makes for itself. The client reaches it through the request's URL (a setting of
// the caller). Each gzip JSON upload is kept unpacked; the answer is a redirect when one is set, else 200 with
// the wait before the next request, gzip-encoded, as set.
package cct;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import javax.net.ssl.SSLContext;
import localtls.SelfSignedKeyStore;

public final class TransportServer implements AutoCloseable {
    private final List<String> bodies = new CopyOnWriteArrayList<>();
    private final HttpsServer server;
    private final SSLContext sslContext;
    private volatile long nextRequestWaitMillis;
    private volatile String redirect;

    public TransportServer() throws Exception {
        char[] password = "transport".toCharArray();
        sslContext = SelfSignedKeyStore.tlsContext(SelfSignedKeyStore.create("transport", password), password);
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

    /** The wait the next answers ask for. */
    public void setNextRequestWaitMillis(long millis) {
        nextRequestWaitMillis = millis;
    }

    /** Answers the next uploads with a 302 to this location (null: answer normally). */
    public void setRedirect(String location) {
        redirect = location;
    }

    /** The uploads' JSON bodies, unpacked, in order. */
    public List<String> bodies() {
        return bodies;
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(405, -1);
            exchange.close();
            return;
        }
        InputStream in = exchange.getRequestBody();
        if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        bodies.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        String location = redirect;
        if (location != null) {
            exchange.getResponseHeaders().set("Location", location);
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
            return;
        }
        byte[] body = ("{\"nextRequestWaitMillis\":" + nextRequestWaitMillis + "}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.getResponseHeaders().set("Content-Encoding", "gzip");
        exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = new GZIPOutputStream(exchange.getResponseBody())) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
