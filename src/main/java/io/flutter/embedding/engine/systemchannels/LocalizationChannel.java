/*
 * Creates the flutter/localization channel and keeps it in the public final channel field, then
 * passes it a method-call handler created with this instance. The handler field starts null.
 */
package io.flutter.embedding.engine.systemchannels;

/**
 * System channel for localization.
 */
public final class LocalizationChannel {
    public handlers.CursorWrapper handler;
    public final io.flutter.plugin.common.s_2 channel;

    public LocalizationChannel(messaging.Messenger dartExecutor) {
        LocalizationChannel$1 parsingMethodCallHandler =
                new LocalizationChannel$1(this);

        channel =
                new io.flutter.plugin.common.s_2(dartExecutor, "flutter/localization", io.flutter.plugin.common.m_2.a_3, null);
        channel.b(parsingMethodCallHandler);
    }
}
