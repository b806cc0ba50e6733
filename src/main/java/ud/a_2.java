package ud;

/** The hidden-string facade under a short name: hands on to strings.StringDecryptor. */
public final class a_2 {
    private a_2() {
    }

    public static String a(long id) {
        return strings.StringDecryptor.decrypt(id);
    }
}
