/*
 * Builds a flutter/mousecursor channel on the messenger with a handler created with this instance.
 * Only the handler field is kept, and it stays null until set elsewhere.
 */
package io.flutter.embedding.engine.systemchannels;

/**
 * A system channel for mouse cursors.
 */
public final class MouseCursorChannel {
    public handlers.CursorWrapper handler;

    public MouseCursorChannel(messaging.Messenger binaryMessenger) {
        MouseCursorChannel$1 parsingMethodHandler =
                new MouseCursorChannel$1(this);

        new io.flutter.plugin.common.s_2(binaryMessenger, "flutter/mousecursor", io.flutter.plugin.common.z_2.b, null).b(parsingMethodHandler);
    }
}
