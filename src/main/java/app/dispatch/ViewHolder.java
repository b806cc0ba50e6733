package app.dispatch;

/**
 * The one instance that the deferred component channel reaches when it is created.
 */
public final class ViewHolder {
    private static final ViewHolder INSTANCE = new ViewHolder();

    private ViewHolder() {
    }

    public static ViewHolder getInstance() {
        return INSTANCE;
    }
}
