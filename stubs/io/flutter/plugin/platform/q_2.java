// Stand-in for the Flutter engine (a host program): the platform views controller, under the short name the
// files use. It holds the registry of view factories and answers the Dart side's "create" and "dispose" on
// the "flutter/platform_views" channel, as Flutter's does (see p_2.attach).
package io.flutter.plugin.platform;

import android.view.View;
import java.util.HashMap;

public class q_2 extends p_2 {
    private final PlatformViewRegistry registry = (viewTypeId, factory) -> {
        if (factories.containsKey(viewTypeId)) {
            return false;
        }
        factories.put(viewTypeId, factory);
        return true;
    };

    public q_2() {
        super("flutter/platform_views", new HashMap<>());
    }

    public PlatformViewRegistry getRegistry() {
        return registry;
    }

    /** The view of platform view id, or null. */
    public View h(int id) {
        return b(id);
    }

    /** Whether platform view id is shown through a virtual display; this host shows none that way. */
    public boolean n(int id) {
        return false;
    }

    /** Ends the current frame's platform-view composition; the stand-in composes no frames, so there is none to end. */
    public void f(boolean renderedWithImageReaders) {
    }
}
