/*
 * A null or zero-length string counts as empty; whitespace alone does not.
 */
package utils;

public final class ByteArrayUtils {
    private ByteArrayUtils() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
