/*
 * Opens the flutter/deferredcomponent channel on dartExecutor and passes it a listener created
 * with this instance. The channel is not stored in any field.
 */
package io.flutter.embedding.engine.systemchannels;

import app.dispatch.ViewHolder;

import java.util.HashMap;

/**
 * A system channel for deferred components.
 */
public final class DeferredComponentChannel {
    public DeferredComponentChannel(messaging.Messenger dartExecutor) {
        DeferredComponentChannel$1 deferredComponentListener =
                new DeferredComponentChannel$1(this);

        new io.flutter.plugin.common.s_2(dartExecutor, "flutter/deferredcomponent", io.flutter.plugin.common.z_2.b, null).b(deferredComponentListener);
        ViewHolder.getInstance().getClass();
        new HashMap<Integer, Integer>();
    }
}
