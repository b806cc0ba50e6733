// Stand-in for the Flutter engine (a host program): a system channel's handler, as the engine's own.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * The deferred component channel's handler. The app ships no deferred components and holds no manager
 * for them, so every call is answered as not implemented.
 */
final class DeferredComponentChannel$1 implements MethodChannel.MethodCallHandler {
    final DeferredComponentChannel channel;

    DeferredComponentChannel$1(DeferredComponentChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        result.notImplemented();
    }
}
