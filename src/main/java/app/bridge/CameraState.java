package app.bridge;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.flutter.plugin.common.s_2;

public final class CameraState {
    private CameraState() {
    }

    /** Calls the Dart method on the plugin's native-to-Dart channel, on the UI thread. */
    public static void invokeMethod(Object arguments, String method) {
        s_2 channel = FlutterBridge.instanceRef;
        if (channel == null) {
            Log.d("CleverTapPlugin", "no channel to Dart for " + method);
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> channel.a(method, arguments, null));
    }
}
