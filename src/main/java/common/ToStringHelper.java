/*
 * Joins two strings with +, so a null argument appears as "null".
 */
package common;

public final class ToStringHelper {
    private ToStringHelper() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
