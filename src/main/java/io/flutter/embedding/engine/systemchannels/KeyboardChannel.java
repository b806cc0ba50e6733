/*
 * Connects to the flutter/keyboard channel through dartExecutor with a listener holding this
 * instance. The public handler field is not set here and stays null until it is assigned from
 * outside.
 */
package io.flutter.embedding.engine.systemchannels;

import app.plugins.core.PayloadHolder;

/**
 * System channel for keyboard state.
 */
public final class KeyboardChannel {
    public PayloadHolder handler;

    public KeyboardChannel(io.flutter.plugin.common.f_2 dartExecutor) {
        KeyboardChannel$1 keyboardSynchronizationListener =
                new KeyboardChannel$1(this);

        new io.flutter.plugin.common.s_2(dartExecutor, "flutter/keyboard", io.flutter.plugin.common.z_2.b, null).b(keyboardSynchronizationListener);
    }
}
