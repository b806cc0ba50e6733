package holders;

/** A holder whose role is picked by {@link #kind}; kind 5 holds a set of enabled products in {@link #entries}. */
public final class ErrorHandler {
    public final int kind;
    public final boolean flag;
    public Object entries;

    public ErrorHandler(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
