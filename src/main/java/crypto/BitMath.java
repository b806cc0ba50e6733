package crypto;

import strings.StringDecryptor;

/** toString helpers: a field's hidden name and its value, and the closing of a built text. */
public final class BitMath {
    private BitMath() {
    }

    /** Appends the value and its closing quote, then the next field's hidden name reference. */
    public static void appendField(StringBuilder sb, Object value, char quote, long nextNameId) {
        sb.append(value).append(quote).append(StringDecryptor.decrypt(nextNameId));
    }

    public static String appendAndBuild(StringBuilder sb, int value, char end) {
        return sb.append(value).append(end).toString();
    }

    /** Counter arithmetic of the obfuscated helpers: (a - b - c) modulo m. */
    public static int combine(int a, int b, int c, int m) {
        return (a - b - c) % m;
    }

    /** (a - b - c) modulo m. */
    public static int subtractMod(int a, int b, int c, int m) {
        return (a - b - c) % m;
    }

    /** (a + b + c) modulo m. */
    public static int sumMod(int a, int b, int c, int m) {
        return (a + b + c) % m;
    }

    /** (a + b + c) modulo m. */
    public static int addMod(int a, int b, int c, int m) {
        return (a + b + c) % m;
    }
}
