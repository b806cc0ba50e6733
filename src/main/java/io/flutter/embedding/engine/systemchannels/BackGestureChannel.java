/*
 * Sets up the flutter/backgesture channel on the given messenger and hands it a handler created
 * with this instance. The channel object itself is not kept.
 */
package io.flutter.embedding.engine.systemchannels;

/**
 * A system channel for delegating the back gesture.
 */
public final class BackGestureChannel {
    public BackGestureChannel(messaging.Messenger binaryMessenger) {
        BackGestureChannel$1 handler =
                new BackGestureChannel$1(this);

        new io.flutter.plugin.common.s_2(binaryMessenger, "flutter/backgesture", io.flutter.plugin.common.z_2.b, null).b(handler);
    }
}
