package dispatch;

/** The one dispatcher of the CRM SDK's event stream. */
public final class Dispatcher {
    private static Dispatcher instance;

    private Dispatcher() {
    }

    public static synchronized Dispatcher getInstance() {
        if (instance == null) {
            instance = new Dispatcher();
        }
        return instance;
    }
}
