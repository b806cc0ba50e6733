// Stand-in for the Flutter engine (a host program): the second platform views controller (views composited
// by the engine's own surfaces), under the short name the files use. It answers the Dart side's "create" and
// "dispose" on its channel as the first controller (q_2) does, with the view factories registered there, and
// finds the views it created by their ids.
package io.flutter.plugin.platform;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.f_2;
import java.nio.ByteBuffer;
import java.util.Map;

public class p_2 {
    final Map<String, PlatformViewFactory> factories;
    private final String channelName;
    private final SparseArray<PlatformView> platformViews = new SparseArray<>();
    private Context context;

    p_2(String channelName, Map<String, PlatformViewFactory> factories) {
        this.channelName = channelName;
        this.factories = factories;
    }

    /** The second controller beside first, making its views with the factories registered in first. */
    public p_2(q_2 first) {
        this("flutter/platform_views_2", first.factories);
    }

    /**
     * Answers the Dart side on this controller's channel: create {id, viewType, params} makes the view with the
     * factory registered for viewType (params as the channel's codec decoded them; bytes are decoded with the
     * factory's codec) and answers the id; dispose {id} disposes of it.
     */
    public void attach(Context context, f_2 messenger) {
        this.context = context;
        new MethodChannel(messenger, channelName).setMethodCallHandler((call, result) -> {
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
    public View b(int id) {
        PlatformView platformView = platformViews.get(id);
        return platformView == null ? null : platformView.getView();
    }
}
