/*
 * These tests make two separate checks. The first shows that a SingleLiveEvent gives a value only
 * to the observer present when it was set, using a LifecycleOwner built in place that is already
 * resumed so observers are active at once. The second shows that loadImage still puts a drawable
 * on the view when the step names an illustration with no matching resource.
 */
package com.dorlemex.documentdetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.dorlemex.documentdetector.controller.utils.SingleLiveEvent;
import com.dorlemex.documentdetector.input.Document;
import com.dorlemex.documentdetector.input.DocumentDetectorStep;
import com.dorlemex.documentdetector.util.ViewExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The detector's one-shot live event and its steps' illustrations. */
@RunWith(RobolectricTestRunner.class)
public class DetectorViewsTest {

    @Test
    public void singleLiveEventDeliversEachValueOnce() {
        LifecycleOwner owner = new LifecycleOwner() {
            // The registry is built with this owner in a field initializer. The instance block
            // below runs after it in textual order, so the registry exists when it is moved to
            // RESUMED.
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
        // A plain LiveData gives its latest value to a newly added observer, which would put
        // "first" in the list twice. This event's second observer gets nothing.
        event.observe(owner, seen::add);

        assertEquals(List.of("first"), seen);
    }

    @Test
    public void anIllustrationNameWithNoDrawableShowsTheStepsOwnIllustration() {
        Context app = RuntimeEnvironment.getApplication();
        ImageView view = new ImageView(app);
        ViewExtensionsKt.loadImage(view, app,
                new DocumentDetectorStep(Document.CNH_FRONT, null, "no_such_drawable", null, null));
        assertNotNull(view.getDrawable());
    }
}
