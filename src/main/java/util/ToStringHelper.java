package util;

public final class ToStringHelper {
    private ToStringHelper() {
    }

    /** A request state is complete once it has failed (4) or succeeded (5). */
    public static boolean isComplete(int state) {
        return state == 4 || state == 5;
    }
}
