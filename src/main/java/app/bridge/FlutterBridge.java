package app.bridge;

import io.flutter.plugin.common.s_2;

/** The CleverTap plugin's channel to the Dart side, set when the plugin joins the engine. */
public final class FlutterBridge {
    public static volatile s_2 instanceRef;

    private FlutterBridge() {
    }
}
