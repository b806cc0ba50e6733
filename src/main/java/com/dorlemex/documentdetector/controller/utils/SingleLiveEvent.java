/*
 * Delivers each value to at most one observer call. setValue raises the pending flag, and every
 * wrapped observer clears it atomically before calling through, so the first observer to win
 * compareAndSet consumes the value and it is not replayed later. call emits a null value as a bare
 * signal.
 */
package com.dorlemex.documentdetector.controller.utils;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.M_2;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends M_2<T> {

    public final AtomicBoolean pending = new AtomicBoolean(false);

    public SingleLiveEvent() {
        super(0);
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer observer) {

        if (hasActiveObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }

        super.observe(owner, t -> {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
        });
    }

    public void call() {
        setValue(null);
    }

    @Override
    public void setValue(T data) {
        pending.set(true);
        super.setValue(data);
    }
}
