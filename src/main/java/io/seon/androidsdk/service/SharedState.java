package io.seon.androidsdk.service;

import java.util.concurrent.atomic.AtomicInteger;

/** State shared by the service tasks. */
public final class SharedState {
    public static final AtomicInteger counter = new AtomicInteger();

    private SharedState() {
    }
}
