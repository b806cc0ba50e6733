/*
 * Holds typed references to every view of the document detector layout: camera preview, close and
 * capture buttons, mask, preview image, progress bar, status and step name texts, and eight
 * guidelines. inflate creates the layout and passes it to bind. bind looks up each child by id in
 * a fixed order and builds the holder only if all of them are found. The first id not found stops
 * the lookup and is reported by its resource name in a NullPointerException.
 */
package com.dorlemex.documentdetector.databinding;

import viewutils.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dorlemex.documentdetector.R;

public final class ActivityDocumentDetectorBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * CameraX view that shows the live camera feed.
     */
    @NonNull
    public final PreviewView cameraImageView;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final ImageButton floatingActionButton;

    @NonNull
    public final FrameLayout frameCameraPreview;

    @NonNull
    public final Guideline guidelineBottom;


    @NonNull
    public final Guideline guidelineBottomCameraPreview;


    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final Guideline guidelineEndCameraPreview;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final Guideline guidelineStartCameraPreview;

    @NonNull
    public final Guideline guidelineTop;

    @NonNull
    public final Guideline guidelineTopCameraPreview;

    @NonNull
    public final ImageView maskImage;

    @NonNull
    public final ConstraintLayout maskInfoContainer;

    @NonNull
    public final ImageView previewBitmap;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView statusMessage;

    @NonNull
    public final TextView tvCurrentStepName;

    /**
     * Stores the views as given; bind is the usual way to get an instance with every view checked.
     */
    public ActivityDocumentDetectorBinding(@NonNull ConstraintLayout rootLayout, @NonNull PreviewView cameraImageView, @NonNull ImageView closeImage, @NonNull ImageButton floatingActionButton, @NonNull FrameLayout frameCameraPreview, @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineBottomCameraPreview, @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineEndCameraPreview, @NonNull Guideline guidelineStart, @NonNull Guideline guidelineStartCameraPreview, @NonNull Guideline guidelineTop, @NonNull Guideline guidelineTopCameraPreview, @NonNull ImageView maskImage, @NonNull ConstraintLayout maskInfoContainer, @NonNull ImageView previewBitmap, @NonNull ProgressBar progressBar, @NonNull TextView statusMessage, @NonNull TextView tvCurrentStepName) {
        this.rootLayout = rootLayout;
        this.cameraImageView = cameraImageView;
        this.closeImage = closeImage;
        this.floatingActionButton = floatingActionButton;
        this.frameCameraPreview = frameCameraPreview;
        this.guidelineBottom = guidelineBottom;
        this.guidelineBottomCameraPreview = guidelineBottomCameraPreview;
        this.guidelineEnd = guidelineEnd;
        this.guidelineEndCameraPreview = guidelineEndCameraPreview;
        this.guidelineStart = guidelineStart;
        this.guidelineStartCameraPreview = guidelineStartCameraPreview;
        this.guidelineTop = guidelineTop;
        this.guidelineTopCameraPreview = guidelineTopCameraPreview;
        this.maskImage = maskImage;
        this.maskInfoContainer = maskInfoContainer;
        this.previewBitmap = previewBitmap;
        this.progressBar = progressBar;
        this.statusMessage = statusMessage;
        this.tvCurrentStepName = tvCurrentStepName;
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Inflates with no parent and without attaching.
     */
    @NonNull
    public static ActivityDocumentDetectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDocumentDetectorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the layout. When attachToParent is true the view is added by
        // hand, so parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_document_detector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDocumentDetectorBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a break it names the view that was not
        // found.
        int id;
        // Leaving this block early means the view with the current id is missing.
        missingId:
        {
            id = R.id.cameraImageView;
            // A null result counts as not found. A view found with the wrong class throws
            // ClassCastException from the cast instead.
            PreviewView cameraImageView = (PreviewView) ViewLookup.findChildViewById(id, rootView);
            if (cameraImageView == null) {
                break missingId;
            }

            id = R.id.closeImage;
            ImageView closeImage = (ImageView) ViewLookup.findChildViewById(id, rootView);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.floatingActionButton;
            ImageButton floatingActionButton = (ImageButton) ViewLookup.findChildViewById(id, rootView);
            if (floatingActionButton == null) {
                break missingId;
            }

            id = R.id.frameCameraPreview;
            FrameLayout frameCameraPreview = (FrameLayout) ViewLookup.findChildViewById(id, rootView);
            if (frameCameraPreview == null) {
                break missingId;
            }

            // The eight guidelines are required in the same way as every other view.
            id = R.id.guidelineBottom;
            Guideline guidelineBottom = (Guideline) ViewLookup.findChildViewById(id, rootView);
            if (guidelineBottom == null) {
                break missingId;
            }

            id = R.id.guidelineBottomCameraPreview;
            Guideline guidelineBottomCameraPreview = (Guideline) ViewLookup.findChildViewById(id, rootView);
            if (guidelineBottomCameraPreview == null) {
                break missingId;
            }

            id = R.id.guidelineEnd;
            Guideline guidelineEnd = (Guideline) ViewLookup.findChildViewById(id, rootView);
            if (guidelineEnd == null) {
                break missingId;
            }

            id = R.id.guidelineEndCameraPreview;
            Guideline guidelineEndCameraPreview = (Guideline) ViewLookup.findChildViewById(id, rootView);
            if (guidelineEndCameraPreview == null) {
                break missingId;
            }

            id = R.id.guidelineStart;
            Guideline guidelineStart = (Guideline) ViewLookup.findChildViewById(id, rootView);
            if (guidelineStart == null) {
                break missingId;
            }

            id = R.id.guidelineStartCameraPreview;
            Guideline guidelineStartCameraPreview = (Guideline) ViewLookup.findChildViewById(id, rootView);
            if (guidelineStartCameraPreview == null) {
                break missingId;
            }

            id = R.id.guidelineTop;
            Guideline guidelineTop = (Guideline) ViewLookup.findChildViewById(id, rootView);
            if (guidelineTop == null) {
                break missingId;
            }

            id = R.id.guidelineTopCameraPreview;
            Guideline guidelineTopCameraPreview = (Guideline) ViewLookup.findChildViewById(id, rootView);
            if (guidelineTopCameraPreview == null) {
                break missingId;
            }

            id = R.id.maskImage;
            ImageView maskImage = (ImageView) ViewLookup.findChildViewById(id, rootView);
            if (maskImage == null) {
                break missingId;
            }

            id = R.id.maskInfoContainer;
            ConstraintLayout maskInfoContainer = (ConstraintLayout) ViewLookup.findChildViewById(id, rootView);
            if (maskInfoContainer == null) {
                break missingId;
            }

            id = R.id.previewBitmap;
            ImageView previewBitmap = (ImageView) ViewLookup.findChildViewById(id, rootView);
            if (previewBitmap == null) {
                break missingId;
            }

            // Lookups stop at the first id that is not found. For example, without progressBar,
            // statusMessage and tvCurrentStepName are never looked up.
            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewLookup.findChildViewById(id, rootView);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.statusMessage;
            TextView statusMessage = (TextView) ViewLookup.findChildViewById(id, rootView);
            if (statusMessage == null) {
                break missingId;
            }

            id = R.id.tvCurrentStepName;
            TextView tvCurrentStepName = (TextView) ViewLookup.findChildViewById(id, rootView);
            if (tvCurrentStepName == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so any other root type throws
            // ClassCastException here.
            return new ActivityDocumentDetectorBinding((ConstraintLayout) rootView, cameraImageView, closeImage, floatingActionButton, frameCameraPreview, guidelineBottom, guidelineBottomCameraPreview, guidelineEnd, guidelineEndCameraPreview, guidelineStart, guidelineStartCameraPreview, guidelineTop, guidelineTopCameraPreview, maskImage, maskInfoContainer, previewBitmap, progressBar, statusMessage, tvCurrentStepName);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
