// Stand-in for the Flutter engine (a host program): a system channel's handler, as the engine's own.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * The navigation channel's handler: the Dart side's calls on it are acknowledged with an empty success.
 */
final class NavigationChannel$1 implements MethodChannel.MethodCallHandler {
    final NavigationChannel channel;

    NavigationChannel$1(NavigationChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        result.success(null);
    }
}
