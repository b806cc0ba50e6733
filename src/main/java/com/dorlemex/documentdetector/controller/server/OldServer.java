/*
 * Builds a client for an OldApi interface type over OkHttp. The constructor sets all four timeouts
 * to one value in seconds and optionally configures a proxy. It then passes url_base and the built
 * OkHttpClient to V_2 and calls b(type) on the result of c(). configureProxy has to run before
 * clientBuilder.build(), because later builder changes never reach the built client. Proxy setup
 * covers system properties, the OkHttp proxy and authenticator, and, when certificates are
 * configured, a custom SSL context.
 */
package com.dorlemex.documentdetector.controller.server;

import Hd.V_2;

import android.content.Context;
import android.os.NetworkOnMainThreadException;

import com.dorlemex.documentdetector.controller.server.api.OldApi;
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

@SuppressWarnings("unchecked")
public class OldServer<T extends OldApi> {
    public final T api;

    public OldServer(Class<T> type, String url_base, int timeout, Context context, ProxySettings proxySettings) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // callTimeout bounds the whole call and the other three bound each phase; in OkHttp a
        // timeout of 0 means no timeout.
        clientBuilder.callTimeout(timeout, TimeUnit.SECONDS);
        clientBuilder.connectTimeout(timeout, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(timeout, TimeUnit.SECONDS);
        clientBuilder.readTimeout(timeout, TimeUnit.SECONDS);

        if (proxySettings != null) configureProxy(clientBuilder, proxySettings, context);

        V_2 retrofitBuilder = new V_2();
        retrofitBuilder.b(url_base);
        m_2 gson = new m_2();
        retrofitBuilder.a(new Id.a_2(gson));
        OkHttpClient client = clientBuilder.build();
        Objects.requireNonNull(client, "client == null");
        retrofitBuilder.a = client;

        // Created once here; getInterface hands out this same instance for the life of the server.
        api = (T) retrofitBuilder.c().b(type);
    }

    public final void configureProxy(OkHttpClient.Builder clientBuilder, ProxySettings proxySettings, Context context){
        // the proxy is also applied JVM-wide through system properties
        System.setProperty("http.proxySet", "true");
        System.setProperty("http.proxyHost", proxySettings.getHostname());
        System.setProperty("http.proxyPort", String.valueOf(proxySettings.getPort()));
        System.setProperty("https.proxySet", "true");
        System.setProperty("https.proxyHost", proxySettings.getHostname());
        System.setProperty("https.proxyPort", String.valueOf(proxySettings.getPort()));

        if (proxySettings.getUser() != null){
            System.setProperty("http.proxyUser", proxySettings.getUser());
            System.setProperty("http.proxyPassword", proxySettings.getPassword());
            System.setProperty("https.proxyUser", proxySettings.getUser());
            System.setProperty("https.proxyPassword", proxySettings.getPassword());
        }

        // With retries off, OkHttp reports a failed connection to the caller instead of silently
        // trying again or trying another route.
        clientBuilder.retryOnConnectionFailure(false);
        try {
            // InetSocketAddress resolves the host name at once, which Android refuses on the main
            // thread; in that case the exception is only printed, and the client gets no explicit
            // proxy and relies on the system properties above.
            clientBuilder.proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxySettings.getHostname(), proxySettings.getPort())));
        } catch (NetworkOnMainThreadException e){
            e.printStackTrace();
        }

        if (proxySettings.hasAuthentication()) clientBuilder.proxyAuthenticator(basicAuthenticator(proxySettings.getUser(), proxySettings.getPassword()));

        if (proxySettings.hasProxyCertificate() || proxySettings.hasMTLSCertificate()){
            synchronized (this) {
                try {
                    KeyStore keyStore;
                    // A client certificate comes as a PKCS12 raw resource opened with the mTLS
                    // password; without one, an empty key store of the default type is created so
                    // a proxy certificate can still be added.
                    if (proxySettings.hasMTLSCertificate()) {
                        keyStore = KeyStore.getInstance("PKCS12");
                        try (InputStream trustStore = context.getResources().openRawResource(proxySettings.getMTLSCertificate())) {
                            keyStore.load(trustStore, proxySettings.getMTLSPassword().toCharArray());
                        }
                    } else {
                        keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                        keyStore.load(null, null);
                    }

                    if (proxySettings.hasProxyCertificate()) {
                        CertificateFactory cFactory = CertificateFactory.getInstance("X.509");
                        Certificate certificate;
                        try (InputStream certStream = context.getResources().openRawResource(proxySettings.getProxyCertificate())) {
                            certificate = cFactory.generateCertificate(certStream);
                        }
                        // The proxy's certificate goes in as a trusted entry; because the trust
                        // manager below is built from this key store, the platform's default
                        // authorities are not consulted.
                        keyStore.setCertificateEntry("ca", certificate);
                    }

                    KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance("X509");
                    // The mTLS password also unlocks the private key; with no key entry, the
                    // factory yields key managers that present no client certificate.
                    keyManagerFactory.init(keyStore, proxySettings.getMTLSPassword().toCharArray());
                    KeyManager[] keyManagers = keyManagerFactory.getKeyManagers();

                    TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    trustManagerFactory.init(keyStore);

                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    sslContext.init(keyManagers, trustManagerFactory.getTrustManagers(), null);

                    // The first trust manager is cast to X509TrustManager, the type the default
                    // factory yields. Any GeneralSecurityException or IOException in this block is
                    // printed and leaves OkHttp's default TLS setup in place.
                    clientBuilder.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustManagerFactory.getTrustManagers()[0]);
                } catch (GeneralSecurityException | IOException e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Answers a challenge by repeating the request with Basic credentials; it gives up by
     * returning null when the rejected request already carried them.
     */
    public static Authenticator basicAuthenticator(String username, String password){
        return (route, response) -> proxyAuthenticate(username, password, route, response);
    }

    public static Request proxyAuthenticate(String username, String password, Route route, Response response) throws IOException {
        // Checking the rejected request's own header limits this to one attempt: a first 407
        // produces a retry carrying the header, and a second 407 on that retry returns null.
        if (response.request().header("Proxy-Authorization") != null) return null;
        String credential = Credentials.basic(username, password);
        return response.request().newBuilder()
                .header("Proxy-Authorization", credential)
                .build();
    }

    public T getInterface() {
        return api;
    }
}
