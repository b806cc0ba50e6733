package decryption;

/** The hidden-string facade under another name: hands on to strings.StringDecryptor. */
public final class StringDecryptor {
    private StringDecryptor() {
    }

    public static String decrypt(long id) {
        return strings.StringDecryptor.decrypt(id);
    }
}
