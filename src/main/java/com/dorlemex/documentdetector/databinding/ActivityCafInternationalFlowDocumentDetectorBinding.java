/*
 * Wraps a layout whose root is a single FrameLayout, either by inflating it or by binding an
 * existing view. The root is also the fragment container, so both fields refer to one view.
 */
package com.dorlemex.documentdetector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.dorlemex.documentdetector.R;

public final class ActivityCafInternationalFlowDocumentDetectorBinding {

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final FrameLayout cafInternationalFlowFragmentContainer;

    public ActivityCafInternationalFlowDocumentDetectorBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout cafInternationalFlowFragmentContainer) {
        this.rootLayout = rootLayout;
        this.cafInternationalFlowFragmentContainer = cafInternationalFlowFragmentContainer;
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static ActivityCafInternationalFlowDocumentDetectorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCafInternationalFlowDocumentDetectorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then adds the view by hand when asked. parent must therefore
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_caf_international_flow_document_detector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCafInternationalFlowDocumentDetectorBinding bind(@NonNull View rootView) {
        // Checked explicitly because the annotation is not enforced at run time.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // There is no child lookup: the root itself is the container, and a root that is not a
        // FrameLayout throws ClassCastException.
        FrameLayout cafInternationalFlowFragmentContainer = (FrameLayout) rootView;

        return new ActivityCafInternationalFlowDocumentDetectorBinding((FrameLayout) rootView, cafInternationalFlowFragmentContainer);
    }
}
