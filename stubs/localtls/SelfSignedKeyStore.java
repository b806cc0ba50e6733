package localtls;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Part of the server stand-ins (not of the app): a new RSA key pair with a self-signed certificate for
 * 127.0.0.1 and localhost, made by the JDK's keytool, in a PKCS12 key store under the given alias.
 */
public final class SelfSignedKeyStore {
    private SelfSignedKeyStore() {
    }

    public static KeyStore create(String alias, char[] password) throws Exception {
        File store = File.createTempFile(alias, ".p12");
        store.delete();
        String pass = new String(password);
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", alias, "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                "-dname", "CN=localhost", "-ext", "SAN=ip:127.0.0.1,dns:localhost", "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", pass, "-keypass", pass)
                .redirectErrorStream(true).start();
        keytool.getInputStream().readAllBytes();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keyStore.load(in, password);
        } finally {
            store.delete();
        }
        return keyStore;
    }

    /** A TLS context that presents the store's key and trusts its certificate: the server's, and its clients'. */
    public static SSLContext tlsContext(KeyStore keyStore, char[] password) throws Exception {
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keyStore);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
        return context;
    }

    /** A PKCS12 file holding the certificate under alias alone, for clients that trust it through javax.net.ssl.trustStore. */
    public static File trustStore(KeyStore keyStore, String alias, char[] password) throws Exception {
        KeyStore certOnly = KeyStore.getInstance("PKCS12");
        certOnly.load(null, null);
        certOnly.setCertificateEntry(alias, keyStore.getCertificate(alias));
        File file = File.createTempFile(alias + "-trust", ".p12");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            certOnly.store(out, password);
        }
        return file;
    }

    /** An HTTPS server on 127.0.0.1, on a free port, with the context, handing every request to the handler. */
    public static HttpsServer startHttps(SSLContext context, HttpHandler handler) throws IOException {
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/", handler);
        server.start();
        return server;
    }
}
