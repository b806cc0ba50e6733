// Stand-in for the Flutter engine (a host program): the platform views controller, under the short name the
// files use. It holds the registry of view factories and answers the Dart side's "create" and "dispose" on
// the "flutter/platform_views" channel, as Flutter's does: create {id, viewType, params} makes the view with
// the factory registered for viewType (params as the channel's codec decoded them; bytes are decoded with the
// factory's codec) and answers the id.
package io.flutter.plugin.platform;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.f_2;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class q_2 {
    private final Map<String, PlatformViewFactory> factories = new HashMap<>();
    private final SparseArray<PlatformView> platformViews = new SparseArray<>();
    private final PlatformViewRegistry registry = (viewTypeId, factory) -> {
        if (factories.containsKey(viewTypeId)) {
            return false;
        }
        factories.put(viewTypeId, factory);
        return true;
    };
    private Context context;

    public PlatformViewRegistry getRegistry() {
        return registry;
    }

    public void attach(Context context, f_2 messenger) {
        this.context = context;
        new MethodChannel(messenger, "flutter/platform_views").setMethodCallHandler((call, result) -> {
            switch (call.method) {
                case "create": {
                    int id = ((Number) call.argument("id")).intValue();
                    String viewType = call.argument("viewType");
                    PlatformViewFactory factory = factories.get(viewType);
                    if (factory == null) {
                        result.error("error", "Trying to create a platform view of unregistered type: " + viewType, null);
                        return;
                    }
                    if (platformViews.get(id) != null) {
                        result.error("error", "Trying to create an already created platform view, view id: " + id, null);
                        return;
                    }
                    Object params = call.argument("params");
                    MessageCodec<Object> codec = factory.getCreateArgsCodec();
                    if (params instanceof byte[] && codec != null) {
                        params = codec.decodeMessage(ByteBuffer.wrap((byte[]) params));
                    }
                    platformViews.put(id, factory.create(this.context, id, params));
                    result.success(id);
                    return;
                }
                case "dispose": {
                    int id = ((Number) call.argument("id")).intValue();
                    PlatformView platformView = platformViews.get(id);
                    if (platformView == null) {
                        result.error("error", "Disposing unknown platform view with id: " + id, null);
                        return;
                    }
                    platformViews.remove(id);
                    platformView.dispose();
                    result.success(null);
                    return;
                }
                default:
                    result.notImplemented();
            }
        });
    }

    /** The view of platform view id, or null. */
    public View h(int id) {
        PlatformView platformView = platformViews.get(id);
        return platformView == null ? null : platformView.getView();
    }

    /** Whether platform view id is shown through a virtual display; this host shows none that way. */
    public boolean n(int id) {
        return false;
    }

    /** Ends the current frame's platform-view composition; the stand-in composes no frames, so there is none to end. */
    public void f(boolean renderedWithImageReaders) {
    }
}
