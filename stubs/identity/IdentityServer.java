// Stand-in for the identity backend the document detector (and the SDK's modules) call, run on this
// machine over HTTPS with a certificate it makes for itself. The clients reach it through a setting
// (the system property dorlemex.server.url for the document detector). It keeps what it is sent and
// answers from it: attestation tokens it issued (which it can expire, so that requests carrying them
// get 403), uploads with a signed PUT URL on itself, the files PUT there, quality checks and OCR of
// those files, with responses signed by a key of its own; for the SDK's API client (issue DDM) also
// uploads answered with an upload id and PUT URL, and the international quality check of the files
// PUT here; the face-liveness sessions (bff/sessions) and transactions (bff/transactions) of issue FL.
package identity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import localtls.SelfSignedKeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import javax.net.ssl.SSLContext;

public final class IdentityServer implements AutoCloseable {
    /** One request the server took. */
    public static final class Received {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final byte[] body;

        Received(String method, String path, Map<String, String> query, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    private static final String BUCKET = "documents";
    private final List<Received> received = new CopyOnWriteArrayList<>();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Face-liveness sessions by id: the person each was opened for. */
    private final Map<String, String> livenessSessions = new ConcurrentHashMap<>();
    private volatile String supplierType = "caf";
    private volatile String supplierProduct = "liveness2d";
    private volatile boolean fingerprintRequired;
    private final byte[] signingKey = new byte[32];
    private final HttpsServer server;
    private final SSLContext sslContext;
    private final File trustStore;

    public IdentityServer() throws Exception {
        new SecureRandom().nextBytes(signingKey);
        char[] password = "identity".toCharArray();
        KeyStore keyStore = SelfSignedKeyStore.create("identity", password);
        sslContext = SelfSignedKeyStore.tlsContext(keyStore, password);
        trustStore = SelfSignedKeyStore.trustStore(keyStore, "identity", password);
        server = SelfSignedKeyStore.startHttps(sslContext, this::handle);
    }

    /** The base URL, ending with a slash. */
    public String url() {
        return "https://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** A TLS context that trusts this server. */
    public SSLContext clientContext() {
        return sslContext;
    }

    /** A PKCS12 trust store (password "identity") holding this server's certificate. */
    public File trustStore() {
        return trustStore;
    }

    /** Makes every token issued so far invalid: requests that carry one get 403. */
    public void expireTokens() {
        tokens.clear();
    }

    /** The liveness supplier (provider and product) that new face-liveness sessions name. */
    public void livenessSupplier(String type, String product) {
        supplierType = type;
        supplierProduct = product;
    }

    /** Whether new face-liveness sessions ask for the device fingerprint. */
    public void fingerprintRequired(boolean required) {
        fingerprintRequired = required;
    }

    /** The bytes PUT under the key, or null. */
    public byte[] file(String key) {
        return files.get(key);
    }

    /** What was sent to the path (without query), in order. */
    public List<Received> received(String path) {
        List<Received> list = new ArrayList<>();
        for (Received r : received) {
            if (r.path.equals(path)) list.add(r);
        }
        return list;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath().substring(1);
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            Map<String, String> headers = new HashMap<>();
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            byte[] body = exchange.getRequestBody().readAllBytes();
            Received r = new Received(method, path, query, headers, body);
            received.add(r);
            String auth = r.header("Authorization");

            if ("POST".equals(method) && path.equals("attestations")) {
                if (auth == null || auth.isEmpty()) {
                    reply(exchange, 401, message("missing mobile token"));
                    return;
                }
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                JsonObject out = new JsonObject();
                out.addProperty("attestation", token);
                out.addProperty("customerHash", sha256(auth));
                reply(exchange, 200, out.toString());
            } else if ("POST".equals(method) && path.equals("bff/sessions")) {
                if (auth == null || auth.isEmpty()) {
                    reply(exchange, 401, message("missing mobile token"));
                    return;
                }
                JsonObject in = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                String personId = string(in, "personId");
                if (personId == null || !in.has("sdk")) {
                    reply(exchange, 400, message("personId and sdk are required"));
                    return;
                }
                String id = UUID.randomUUID().toString();
                livenessSessions.put(id, personId);
                JsonObject user = new JsonObject();
                user.addProperty("personId", personId);
                user.addProperty("userId", sha256(auth + "/" + personId));
                JsonObject settings = new JsonObject();
                settings.addProperty("filter", "natural");
                JsonObject supplier = new JsonObject();
                supplier.addProperty("type", supplierType);
                supplier.addProperty("product", supplierProduct);
                supplier.addProperty("token", sign(id));
                supplier.add("settings", settings);
                JsonObject out = new JsonObject();
                out.addProperty("id", id);
                out.addProperty("clientId", sha256(auth));
                out.add("user", user);
                out.add("supplier", supplier);
                out.add("sdk", in.get("sdk"));
                out.addProperty("hasFingerprint", fingerprintRequired);
                reply(exchange, 200, out.toString());
            } else if ("POST".equals(method) && path.equals("bff/transactions")) {
                JsonObject in = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                String sessionId = string(in, "sessionId");
                String personId = string(in, "personId");
                if (auth == null || auth.isEmpty()) {
                    reply(exchange, 401, message("missing mobile token"));
                    return;
                }
                if (sessionId == null || personId == null || !personId.equals(livenessSessions.remove(sessionId))) {
                    reply(exchange, 404, message("session not found"));
                    return;
                }
                JsonObject data = in.has("data") && in.get("data").isJsonObject() ? in.getAsJsonObject("data") : new JsonObject();
                String image = string(data, "image");
                boolean isAlive = image != null
                        && ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(image))) != null;
                JsonObject signed = new JsonObject();
                signed.addProperty("sessionId", sessionId);
                signed.addProperty("personId", personId);
                signed.addProperty("isAlive", isAlive);
                signed.addProperty("executeFaceAuth", data.has("executeFaceAuth") && data.get("executeFaceAuth").getAsBoolean());
                JsonObject out = new JsonObject();
                out.addProperty("signedResponse", jwt(signed.toString()));
                reply(exchange, 200, out.toString());
            } else if ("PUT".equals(method) && path.startsWith("files/")) {
                String key = path.substring("files/".length());
                if (!sign(key).equals(query.get("signature"))) {
                    reply(exchange, 403, message("bad signature"));
                    return;
                }
                files.put(key, body);
                reply(exchange, 200, "");
            } else if ("POST".equals(method) && (path.equals("uploads") || path.equals("documents/quality") || path.equals("document/ocr")
                    || path.equals("documents/validation-international"))) {
                if (auth == null || !tokens.contains(auth)) {
                    reply(exchange, 403, message("token expired"));
                    return;
                }
                JsonObject in = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                if (path.equals("uploads") && in.has("contentType")) {
                    // The SDK's API client: an upload id, the key and the URL to PUT the file to.
                    String key = UUID.randomUUID() + "/document";
                    JsonObject out = new JsonObject();
                    out.addProperty("id", UUID.randomUUID().toString());
                    out.addProperty("key", key);
                    out.addProperty("uploadUrl", url() + "files/" + key + "?signature=" + sign(key));
                    reply(exchange, 200, out.toString());
                    return;
                }
                if (path.equals("documents/validation-international")) {
                    // Each image must have been PUT here; the quality is ok when every one is an image.
                    boolean allImages = true;
                    for (com.google.gson.JsonElement image : in.getAsJsonArray("images")) {
                        byte[] file = files.get(string(image.getAsJsonObject(), "key"));
                        if (file == null) {
                            reply(exchange, 404, message("document not found"));
                            return;
                        }
                        allImages &= ImageIO.read(new ByteArrayInputStream(file)) != null;
                    }
                    JsonObject out = new JsonObject();
                    out.addProperty("documentType", string(in, "documentType"));
                    out.addProperty("countryCode", string(in, "countryCode"));
                    out.addProperty("isQualityOk", allImages);
                    reply(exchange, 200, out.toString());
                    return;
                }
                if (path.equals("uploads")) {
                    String key = UUID.randomUUID() + "/" + string(in, "fileName");
                    JsonObject out = new JsonObject();
                    out.addProperty("putUrl", url() + "files/" + key + "?signature=" + sign(key));
                    out.addProperty("bucket", BUCKET);
                    out.addProperty("key", key);
                    reply(exchange, 200, out.toString());
                    return;
                }
                String key = string(in, "key");
                byte[] file = key == null ? null : files.get(key);
                if (!BUCKET.equals(string(in, "bucket")) || file == null) {
                    reply(exchange, 404, message("document not found"));
                    return;
                }
                JsonObject out = new JsonObject();
                if (path.equals("document/ocr")) {
                    JsonObject fields = new JsonObject();
                    fields.addProperty("bucket", BUCKET);
                    fields.addProperty("key", key);
                    fields.addProperty("size", Integer.toString(file.length));
                    out.add("fields", fields);
                } else {
                    boolean valid = ImageIO.read(new ByteArrayInputStream(file)) != null;
                    JsonObject signed = new JsonObject();
                    signed.addProperty("key", key);
                    signed.addProperty("expectedDocument", string(in, "expectedDocument"));
                    signed.addProperty("isValid", valid);
                    out.addProperty("isValid", valid);
                    out.addProperty("documentType", string(in, "expectedDocument"));
                    out.addProperty("message", valid ? "ok" : "not an image");
                    out.addProperty("signedResponse", jwt(signed.toString()));
                }
                reply(exchange, 200, out.toString());
            } else {
                reply(exchange, 404, message("not found"));
            }
        } catch (Exception e) {
            reply(exchange, 400, message(String.valueOf(e.getMessage())));
        }
    }

    private static String string(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    private static String message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o.toString();
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            map.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private String sign(String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(signingKey, "HmacSHA256"));
        return HexFormat.of().formatHex(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }

    /** An HS256 JWT of the payload, signed with this server's key. */
    private String jwt(String payload) throws Exception {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String head = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + b64.encodeToString(payload.getBytes(StandardCharsets.UTF_8));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(signingKey, "HmacSHA256"));
        return head + "." + b64.encodeToString(mac.doFinal(head.getBytes(StandardCharsets.UTF_8)));
    }

    private static String sha256(String text) throws Exception {
        return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
