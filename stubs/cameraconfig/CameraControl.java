/* Stand-in for the camera library (a device that cannot be had here): see README, issue DD2. */
package cameraconfig;

import async.NotifyingFuture;
import cameracore.FocusAction;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/** The bound camera's controls; the stand-in's lens focuses at once. */
public final class CameraControl {
    public FocusAction lastFocusAction;

    public NotifyingFuture<Boolean> startFocusAndMetering(FocusAction action) {
        lastFocusAction = action;
        return new NotifyingFuture<Boolean>() {
            @Override public void addListener(Runnable listener, Executor executor) { executor.execute(listener); }
            @Override public boolean cancel(boolean mayInterrupt) { return false; }
            @Override public boolean isCancelled() { return false; }
            @Override public boolean isDone() { return true; }
            @Override public Boolean get() { return Boolean.TRUE; }
            @Override public Boolean get(long timeout, TimeUnit unit) { return Boolean.TRUE; }
        };
    }
}
