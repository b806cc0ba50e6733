package tracker;

import java.util.concurrent.atomic.AtomicBoolean;

/** The render thread's flag: set when the preview texture has a new frame to draw. */
public final class AppLaunchTracker {
    public final AtomicBoolean frameAvailable = new AtomicBoolean();
}
