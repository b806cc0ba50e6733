// Stand-in for the Flutter engine (a host program): the second platform views controller (views composited
// by the engine's own surfaces), under the short name the files use. The host creates no views through it.
package io.flutter.plugin.platform;

import android.util.SparseArray;
import android.view.View;

public class p_2 {
    private final SparseArray<PlatformView> platformViews = new SparseArray<>();

    /** The view of platform view id, or null. */
    public View b(int id) {
        PlatformView platformView = platformViews.get(id);
        return platformView == null ? null : platformView.getView();
    }
}
