/*
 * Runs the document detector's OldServer-built API client against a local IdentityServer, which is
 * built fresh for each test. The post helper calls the server's own endpoints to get an
 * attestation token and an upload slot, and their bucket and key then feed the OCR call. The other
 * tests check how a refused OCR call is reported and how the proxy authenticator answers a 407.
 */
package com.dorlemex.documentdetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.reidopitaco.TrustStoreProperties;
import org.robolectric.RuntimeEnvironment;

import Hd.U_2;
import com.dorlemex.documentdetector.controller.server.OldServer;
import com.dorlemex.documentdetector.controller.server.api.OldMobileApi;
import com.dorlemex.documentdetector.controller.server.model.parameter.DocumentOcrParam;
import com.dorlemex.documentdetector.controller.server.model.response.DocumentOcr;
import com.dorlemex.documentdetector.controller.server.model.response.ServerUnsuccessful;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import identity.IdentityServer;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The document detector's HTTP stack (OldServer, its API interface and the call layer) against the identity stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServerStackTest {
    /**
     * Media type of every JSON body that post sends.
     */
    private static final MediaType JSON = MediaType.get("application/json");
    /**
     * Static but reassigned in startServer before each test, so each test gets its own server,
     * which post and the tests read through this field.
     */
    private static IdentityServer server;
    private static TrustStoreProperties trust;

    /**
     * The server must exist first because the trust-store path comes from it; TrustStoreProperties
     * takes that path and the string identity.
     */
    @Before
    public void startServer() throws Exception {
        server = new IdentityServer();
        trust = new TrustStoreProperties(server.trustStore().getPath(), "identity");
    }

    /**
     * Closes in the reverse order of opening: the trust-store properties first, then the server.
     */
    @After
    public void stopServer() {
        trust.close();
        server.close();
    }

    /**
     * Posts json to path under the server's base URL with auth as the Authorization header, and
     * parses the reply body as a JSON object; try-with-resources closes the response once the body
     * is read, and a body that is not a JSON object makes getAsJsonObject throw.
     */
    private static JsonObject post(OkHttpClient client, String path, String auth, String json) throws IOException {
        Request request = new Request.Builder().url(server.url() + path).header("Authorization", auth)
                .post(RequestBody.create(json, JSON)).build();
        try (Response response = client.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    @Test
    public void ocrOfAnUploadedFileThroughOldServer() throws Exception {
        OkHttpClient client = new OkHttpClient();
        // The attestation got with Bearer mobile is the token that authorises both the upload
        // request and the OCR call.
        String token = post(client, "attestations", "Bearer mobile", "{}").get("attestation").getAsString();
        // The upload reply gives putUrl for the bytes, plus the bucket and key that the OCR
        // parameter names.
        JsonObject upload = post(client, "uploads", token, "{\"fileName\":\"front.jpg\"}");
        // Three raw bytes with no media type; the response is closed without being read.
        Request put = new Request.Builder().url(upload.get("putUrl").getAsString())
                .put(RequestBody.create(new byte[]{1, 2, 3}, null)).build();
        client.newCall(put).execute().close();

        // The API client uses the same base URL; getOcrOld is then executed synchronously through
        // the OldMobileApi that getInterface returns.
        OldMobileApi api = new OldServer<>(OldMobileApi.class, server.url(), 10,
                RuntimeEnvironment.getApplication(), null).getInterface();
        U_2<DocumentOcr> response = api.getOcrOld(token,
                new DocumentOcrParam(upload.get("bucket").getAsString(), upload.get("key").getAsString())).execute();

        // A size of 3 matches the three bytes put, and the server recorded the token as the OCR
        // request's Authorization header.
        assertEquals(200, response.a.code());
        assertEquals("3", response.b.getFields().get("size"));
        assertEquals(token, server.received("document/ocr").get(0).header("Authorization"));
    }

    @Test
    public void aRefusedCallGivesItsErrorBodyAndNoBody() throws Exception {
        OldMobileApi api = new OldServer<>(OldMobileApi.class, server.url(), 10,
                RuntimeEnvironment.getApplication(), null).getInterface();

        // stale was never issued by the server, so the OCR call is refused.
        U_2<DocumentOcr> response = api.getOcrOld("stale", new DocumentOcrParam("documents", "k")).execute();

        // A 403 leaves nothing parsed as DocumentOcr, while ServerUnsuccessful.createFromJSON
        // reads the refusal body into the server's message.
        assertEquals(403, response.a.code());
        assertNull(response.b);
        assertEquals("token expired", ServerUnsuccessful.createFromJSON(response.c).getMessage());
    }

    @Test
    public void proxyChallengeIsAnsweredWithBasicCredentials() throws Exception {
        // A 407 built around a plain request to the server plays the proxy's challenge.
        Request original = new Request.Builder().url(server.url()).build();
        Response challenge = new Response.Builder().request(original).protocol(Protocol.HTTP_1_1).code(407)
                .message("Proxy Authentication Required").build();

        // A null route is passed; the answer keeps the original URL and adds the
        // Proxy-Authorization header.
        Request retried = OldServer.basicAuthenticator("ana", "s3cret").authenticate(null, challenge);

        assertEquals("Basic YW5hOnMzY3JldA==", retried.header("Proxy-Authorization"));
        assertEquals(original.url(), retried.url());
        // Credentials sent and refused are not sent again.
        Response refused = challenge.newBuilder().request(retried).build();
        // The challenge now wraps a request that already carries these credentials, so
        // authenticate returns null, and a null answer tells OkHttp to stop retrying.
        assertNull(OldServer.basicAuthenticator("ana", "s3cret").authenticate(null, refused));
    }
}
