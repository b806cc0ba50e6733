package com.dorlemex.documentdetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.dorlemex.documentdetector.controller.utils.SingleLiveEvent;
import com.dorlemex.documentdetector.databinding.ActivityRetryBinding;
import com.dorlemex.documentdetector.databinding.PopUpMessageBinding;
import com.dorlemex.documentdetector.databinding.PopupUploadDocumentCafBinding;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The detector's layouts through their bindings, and its one-shot live event. */
@RunWith(RobolectricTestRunner.class)
public class DetectorViewsTest {

    @Test
    public void bindingsFindTheirViewsInTheLayouts() {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), AppResources.style.cafDefaultStyle));

        PopupUploadDocumentCafBinding upload = PopupUploadDocumentCafBinding.inflate(inflater);
        PopUpMessageBinding message = PopUpMessageBinding.inflate(inflater);
        ActivityRetryBinding retry = ActivityRetryBinding.inflate(inflater);

        assertNotNull(upload.bUpload);
        assertEquals(AppResources.id.bUpload, upload.bUpload.getId());
        assertNotNull(message.pbLoadingPopUp);
        assertNotNull(retry.btRetry);
        assertEquals("uploadBackground", RuntimeEnvironment.getApplication().getResources().getResourceEntryName(AppResources.id.uploadBackground));
    }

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
