package com.dorlemex.documentdetector;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.dorlemex.documentdetector.controller.utils.SingleLiveEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The detector's one-shot live event. */
@RunWith(RobolectricTestRunner.class)
public class DetectorViewsTest {

    @Test
    public void singleLiveEventDeliversEachValueOnce() {
        LifecycleOwner owner = new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);

            {
                registry.setCurrentState(Lifecycle.State.RESUMED);
            }

            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        SingleLiveEvent<String> event = new SingleLiveEvent<>();
        List<Object> seen = new ArrayList<>();

        event.observe(owner, seen::add);
        event.setValue("first");
        event.observe(owner, seen::add);

        assertEquals(List.of("first"), seen);
    }
}
