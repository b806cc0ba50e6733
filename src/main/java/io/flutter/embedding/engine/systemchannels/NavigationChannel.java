/*
 * Creates the flutter/navigation channel and stores it in the public channel field. The handler
 * created with this instance is passed to the channel only after that field is set.
 */
package io.flutter.embedding.engine.systemchannels;

/**
 * A system channel for navigation.
 */
public final class NavigationChannel {
    public final io.flutter.plugin.common.s_2 channel;

    public NavigationChannel(messaging.Messenger dartExecutor) {
        NavigationChannel$1 parsingMethodCallHandler =
                new NavigationChannel$1(this);

        channel =
                new io.flutter.plugin.common.s_2(dartExecutor, "flutter/navigation", io.flutter.plugin.common.m_2.a_3, null);
        channel.b(parsingMethodCallHandler);
    }
}
