package app.request;

/** A request to load an image into a target, as a coordinator drives it. */
public interface Request2 {
    void begin();

    void clear();

    void pause();

    boolean isRunning();

    boolean isCleared();

    boolean isFailed();

    boolean isAnyRequestRunning();

    boolean isEquivalent(Request2 other);
}
