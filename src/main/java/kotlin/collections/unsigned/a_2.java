package kotlin.collections.unsigned;

/** The JSON values of RUM's numbered enums (1-based ordinals), under the short name the files use. */
public final class a_2 {
    private static final String[] CATEGORIES = {"ANR", "App Hang", "Exception", "Watchdog Termination", "Memory Warning", "Network"};
    private static final String[] HANDLING = {"handled", "unhandled"};
    private static final String[] SOURCE_TYPES = {"android", "browser", "ios", "react-native", "flutter", "roku", "ndk", "ios+il2cpp", "ndk+il2cpp"};
    private static final String[] DEVICE_TYPES = {"mobile", "desktop", "tablet", "tv", "gaming_console", "bot", "other"};
    private static final String[] EFFECTIVE_TYPES = {"slow_2g", "2g", "3g", "4g"};

    private a_2() {
    }

    /** An error category. */
    public static String n(int ordinal) {
        return CATEGORIES[ordinal - 1];
    }

    /** An error's handling. */
    public static String r(int ordinal) {
        return HANDLING[ordinal - 1];
    }

    /** An error's source type. */
    public static String d(int ordinal) {
        return SOURCE_TYPES[ordinal - 1];
    }

    /** A device type. */
    public static String e(int ordinal) {
        return DEVICE_TYPES[ordinal - 1];
    }

    /** An effective connection type. */
    public static String f(int ordinal) {
        return EFFECTIVE_TYPES[ordinal - 1];
    }
}
