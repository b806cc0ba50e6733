package io.flutter.embedding.engine.systemchannels;

import app.adapters.MultiStateHolder;

/**
 * Holds the channel on "flutter/system" or on "flutter/keyevent", depending on the constructor.
 */
public final class SystemChannel {
    public final MultiStateHolder channel;

    public SystemChannel(messaging.Messenger dartExecutor) {
        channel = new MultiStateHolder(12, dartExecutor, "flutter/system", io.flutter.plugin.common.l_2.a_3, null);
    }

    /**
     * Overload resolution on the argument's static type picks the channel. A Messenger gives
     * flutter/system, and this type gives flutter/keyevent.
     */
    public SystemChannel(io.flutter.plugin.common.f_2 dartExecutor) {
        channel = new MultiStateHolder(12, dartExecutor, "flutter/keyevent", io.flutter.plugin.common.l_2.a_3, null);
    }

    /** The channel under the short name that the key-event responder reads. */
    public MultiStateHolder getA() {
        return channel;
    }
}
