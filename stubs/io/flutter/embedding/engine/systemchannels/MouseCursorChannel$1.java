// Stand-in for the Flutter engine (a host program): a system channel's handler, as the engine's own.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * The mousecursor channel's handler. The app sets no handler on the channel, so each call is answered as not
 * implemented.
 */
final class MouseCursorChannel$1 implements MethodChannel.MethodCallHandler {
    final MouseCursorChannel channel;

    MouseCursorChannel$1(MouseCursorChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        result.notImplemented();
    }
}
