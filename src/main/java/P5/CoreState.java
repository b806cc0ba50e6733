package P5;

/** The SDK's state: the variables cache (s) and the event queue (g). */
public final class CoreState {
    public final Object s;
    public final Object g;

    public CoreState(Object s, Object g) {
        this.s = s;
        this.g = g;
    }
}
