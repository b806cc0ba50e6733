package codec;

/**
 * The hidden-string facade for byte-coded strings. It holds no decoder: the bytes give a placeholder
 * made from them alone (their hex), so the same hidden bytes are the same text everywhere.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(byte[] hidden) {
        StringBuilder text = new StringBuilder("s");
        for (byte b : hidden) {
            text.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return text.toString();
    }
}
