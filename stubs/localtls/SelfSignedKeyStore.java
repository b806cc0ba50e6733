package localtls;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;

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
}
