/*
 * Builds the client for a RequestInterface type. The constructor sets four equal timeouts in
 * seconds, adds the interceptors the Api object asks for and optionally configures a proxy. Only
 * then does it call createRetrofit, which builds the OkHttpClient and so freezes everything set on
 * clientBuilder. The base URL comes from apiRequirements for the shared static stage unless a
 * system property overrides it. Proxy setup covers system properties, the OkHttp proxy and
 * authenticator, and, when certificates are configured, an SSL context built from raw resources.
 */
package com.dorlemex.documentdetector.controller.server;

import Hd.V_2;
import Hd.W_2;

import android.content.Context;
import android.os.NetworkOnMainThreadException;

import com.dorlemex.documentdetector.DocumentDetectorActivity;
import com.dorlemex.documentdetector.controller.server.api.Api;
import com.dorlemex.documentdetector.controller.server.api.Stage;
import com.dorlemex.documentdetector.controller.server.api.protocols.RequestInterface;
import com.dorlemex.documentdetector.controller.server.interceptor.ContentSignatureInterceptor;
import com.dorlemex.documentdetector.controller.server.interceptor.ExpiredTokenInterceptor;
import com.dorlemex.documentdetector.input.DocumentDetector;
import com.dorlemex.documentdetector.input.ProxySettings;
import com.google.gson.m_2;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Authenticator;
import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import strings.StringDecryptor;

@SuppressWarnings("all")
public class Server<T extends RequestInterface> {
    public final T api;
    /**
     * Static, so one stage applies to every Server; it is read in the constructor, so a change
     * affects only servers built afterwards.
     */
    public static Stage stage = Stage.PROD;

    public Server(Class<T> type,
                  Api apiRequirements,
                  int timeout,
                  ProxySettings proxySettings,
                  DocumentDetectorActivity activity,
                  DocumentDetector documentDetector) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // callTimeout caps the whole call and the others cap each phase; OkHttp treats 0 as no
        // timeout.
        clientBuilder.callTimeout(timeout, TimeUnit.SECONDS);
        clientBuilder.connectTimeout(timeout, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(timeout, TimeUnit.SECONDS);
        clientBuilder.readTimeout(timeout, TimeUnit.SECONDS);

        addInterceptors(apiRequirements, clientBuilder, activity, documentDetector);

        if (proxySettings != null) configureProxy(clientBuilder, proxySettings, activity.getApplicationContext());

        // The base URLs are hidden strings: the setting dorlemex.server.url points the client at a server.
        W_2 retrofit = createRetrofit(System.getProperty("dorlemex.server.url", apiRequirements.getBaseUrl(stage)), clientBuilder);
        api = (T) retrofit.b(type);
    }

    public final void configureProxy(OkHttpClient.Builder clientBuilder, ProxySettings proxySettings, Context context){
        // the proxy is also applied JVM-wide through system properties
        System.setProperty(StringDecryptor.decrypt(-15122984117746L), StringDecryptor.decrypt(-15183113659890L));
        System.setProperty(StringDecryptor.decrypt(-15204588496370L), proxySettings.getHostname());
        System.setProperty(StringDecryptor.decrypt(-15269013005810L), String.valueOf(proxySettings.getPort()));
        System.setProperty(StringDecryptor.decrypt(-15333437515250L), StringDecryptor.decrypt(-15397862024690L));
        System.setProperty(StringDecryptor.decrypt(-15419336861170L), proxySettings.getHostname());
        System.setProperty(StringDecryptor.decrypt(-15488056337906L), String.valueOf(proxySettings.getPort()));

        // The four credential properties are written only when a user name is present.
        if (proxySettings.getUser() != null){
            System.setProperty(StringDecryptor.decrypt(-15556775814642L), proxySettings.getUser());
            System.setProperty(StringDecryptor.decrypt(-15621200324082L), proxySettings.getPassword());
            System.setProperty(StringDecryptor.decrypt(-15702804702706L), proxySettings.getUser());
            System.setProperty(StringDecryptor.decrypt(-15771524179442L), proxySettings.getPassword());
        }

        // With retries on, OkHttp may silently repeat a request after a connection failure,
        // including through another route.
        clientBuilder.retryOnConnectionFailure(true);
        try {
            // InetSocketAddress resolves the host at once, which Android forbids on the main
            // thread; the exception is then only printed, and no explicit OkHttp proxy is set.
            clientBuilder.proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxySettings.getHostname(), proxySettings.getPort())));
        } catch (NetworkOnMainThreadException e){
            e.printStackTrace();
        }

        if (proxySettings.hasAuthentication()) clientBuilder.proxyAuthenticator(basicAuthenticator(proxySettings.getUser(), proxySettings.getPassword()));

        if (proxySettings.hasProxyCertificate() || proxySettings.hasMTLSCertificate()){
            synchronized (this) {
                try {
                    KeyStore keyStore;
                    // With an mTLS certificate, the key store is loaded from that raw resource
                    // with the mTLS password; otherwise an empty default-type store is created so
                    // a proxy certificate can still be added.
                    if (proxySettings.hasMTLSCertificate()) {
                        keyStore = KeyStore.getInstance(StringDecryptor.decrypt(-15015609935346L));
                        try (InputStream trustStore = context.getResources().openRawResource(proxySettings.getMTLSCertificate())) {
                            keyStore.load(trustStore, proxySettings.getMTLSPassword().toCharArray());
                        }
                    } else {
                        keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                        keyStore.load(null, null);
                    }

                    if (proxySettings.hasProxyCertificate()) {
                        CertificateFactory certificateFactory = CertificateFactory.getInstance(StringDecryptor.decrypt(-15045674706418L));
                        Certificate certificate;
                        try (InputStream certificateStream = context.getResources().openRawResource(proxySettings.getProxyCertificate())) {
                            certificate = certificateFactory.generateCertificate(certificateStream);
                        }
                        // The proxy certificate becomes a trusted entry; the trust manager below
                        // is built from this store, so the platform's default authorities are not
                        // consulted.
                        keyStore.setCertificateEntry(StringDecryptor.decrypt(-15071444510194L), certificate);
                    }

                    KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(StringDecryptor.decrypt(-15084329412082L));
                    // The mTLS password also unlocks the private key; with no key entry, the key
                    // managers present no client certificate.
                    keyManagerFactory.init(keyStore, proxySettings.getMTLSPassword().toCharArray());
                    KeyManager[] keyManagers = keyManagerFactory.getKeyManagers();

                    TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    trustManagerFactory.init(keyStore);

                    SSLContext sslContext = SSLContext.getInstance(StringDecryptor.decrypt(-15105804248562L));
                    sslContext.init(keyManagers, trustManagerFactory.getTrustManagers(), null);

                    // Uses the first trust manager as the X509TrustManager that OkHttp needs. Any
                    // GeneralSecurityException or IOException in this block is only printed and
                    // leaves OkHttp's default TLS setup.
                    clientBuilder.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustManagerFactory.getTrustManagers()[0]);
                } catch (GeneralSecurityException | IOException e){
                    e.printStackTrace();
                }
            }
        }
    }

    public static void addInterceptors(Api apiRequirements, OkHttpClient.Builder clientBuilder, DocumentDetectorActivity activity, DocumentDetector documentDetector){
        // Added in this order, so the expired-token interceptor sees each request first and its
        // response last.
        if (apiRequirements.isExpiredTokenIntercept()) clientBuilder.addInterceptor(new ExpiredTokenInterceptor(activity, documentDetector));
        if (apiRequirements.isContentSignatureIntercept()) clientBuilder.addInterceptor(new ContentSignatureInterceptor());
    }

    /**
     * Answers a challenge by repeating the request with Basic credentials; it gives up by
     * returning null when the rejected request already carried them.
     */
    public static Authenticator basicAuthenticator(String username, String password){
        return (route, response) -> proxyAuthenticate(username, password, route, response);
    }

    public static Request proxyAuthenticate(String username, String password, Route route, Response response) throws IOException {
        // The check and the set use the same decrypted header name, so one retry with credentials
        // ends the attempt: the second challenge returns null.
        if (response.request().header(StringDecryptor.decrypt(-15857423525362L)) != null) return null;
        String credential = Credentials.basic(username, password);
        return response.request().newBuilder()
                .header(StringDecryptor.decrypt(-15857423525362L), credential)
                .build();
    }

    public static W_2 createRetrofit(String url_base, OkHttpClient.Builder clientBuilder){
        V_2 retrofitBuilder = new V_2();
        retrofitBuilder.b(url_base);
        m_2 gson = new m_2();
        retrofitBuilder.a(new Id.a_2(gson));
        OkHttpClient client = clientBuilder.build();
        Objects.requireNonNull(client, "client == null");
        retrofitBuilder.a = client;
        // Builds the OkHttpClient from clientBuilder at this point; builder changes made after
        // this call do not reach the returned object.
        return retrofitBuilder.c();
    }

    public T getInterface() {
        return api;
    }
}
