package async;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * An extension of {@link Future} that supports registering completion listeners.
 */
public interface NotifyingFuture<V> extends Future<V> {
    /**
     * Registers a {@link Runnable} to be executed on the given {@link Executor} when this future is
     * complete.
     *
     * @param listener the {@code Runnable} to execute upon completion
     * @param executor the executor to run the listener on
     */
    void addListener(Runnable listener, Executor executor);
}
