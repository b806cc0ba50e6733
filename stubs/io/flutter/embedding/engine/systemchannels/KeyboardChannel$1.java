// Stand-in for the Flutter engine (a host program): a system channel's handler, as the engine's own.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.util.HashMap;

/**
 * The keyboard channel's handler: "getKeyboardState" answers the pressed keys, none while no handler is
 * set; other methods are not implemented.
 */
final class KeyboardChannel$1 implements MethodChannel.MethodCallHandler {
    final KeyboardChannel channel;

    KeyboardChannel$1(KeyboardChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if ("getKeyboardState".equals(call.method)) {
            result.success(new HashMap<Long, Long>());
        } else {
            result.notImplemented();
        }
    }
}
