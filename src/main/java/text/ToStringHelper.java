package text;

/** Ends a toString text with its last field and the closing characters. */
public final class ToStringHelper {
    private ToStringHelper() {
    }

    public static String closeWithBoolean(StringBuilder sb, boolean value, char end) {
        return sb.append(value).append(end).toString();
    }

    public static String closeWithString(StringBuilder sb, String value, String end) {
        return sb.append(value).append(end).toString();
    }
}
