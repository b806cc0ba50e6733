/* Stand-in for the camera library (a device that cannot be had here): see README, issue DD2. */
package futures;

import android.content.Context;

import app.system.CameraProvider;
import async.NotifyingFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/** The camera provider of an application context; the stand-in has it at once. */
public final class CameraProviderFuture implements NotifyingFuture<CameraProvider> {
    private final CameraProvider provider;

    public CameraProviderFuture(Context context) {
        provider = CameraProvider.getInstance(context);
    }

    @Override public void addListener(Runnable listener, Executor executor) { executor.execute(listener); }
    @Override public boolean cancel(boolean mayInterrupt) { return false; }
    @Override public boolean isCancelled() { return false; }
    @Override public boolean isDone() { return true; }
    @Override public CameraProvider get() { return provider; }
    @Override public CameraProvider get(long timeout, TimeUnit unit) { return provider; }
}
