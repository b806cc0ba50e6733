package async;

/**
 * A callback for receiving asynchronous results from a {@link NotifyingFuture}.
 */
public interface ResultCallback<V> {
    /**
     * Called when the future completes successfully.
     *
     * @param result the value produced by the future
     */
    void onSuccess(V result);

    /**
     * Called when the future fails.
     *
     * @param t the exception thrown by the future
     */
    void onFailure(Throwable t);
}
