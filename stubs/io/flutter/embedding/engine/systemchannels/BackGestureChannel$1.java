// Stand-in for the Flutter engine (a host program): a system channel's handler, as the engine's own.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * The back gesture channel's handler: the platform takes no call from the Dart side on it, and each is
 * acknowledged with an empty success.
 */
final class BackGestureChannel$1 implements MethodChannel.MethodCallHandler {
    final BackGestureChannel channel;

    BackGestureChannel$1(BackGestureChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        result.success(null);
    }
}
