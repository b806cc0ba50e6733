package strings;

/**
 * The hidden-string facade the code calls. It holds no table and no decoder: each hidden reference
 * gives a placeholder made from its id alone, so the same reference is the same text everywhere.
 */
public final class StringDecryptor {
    private StringDecryptor() {
    }

    public static String decrypt(long id) {
        return "s" + Long.toHexString(id);
    }
}
