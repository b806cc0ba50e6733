/*
 * Binds the capture screen layout to typed, non-null view fields so callers reach each child
 * without searching for it themselves. inflate builds the view tree from
 * FacetecResources.layout.activity_caf_capture and hands its root to bind. bind looks up every
 * required child by its FacetecResources.ViewIds entry and builds the binding only when all twelve
 * are found. A missing child stops construction with a NullPointerException naming the absent ID,
 * so a binding object never holds a null view. The instance keeps no other state; getRoot returns
 * the layout root that bind received.
 */
package io.caf.sdk.caffaceliveness.providers.facetec.databinding;

import views.BoundsCalculator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import io.caf.sdk.caffaceliveness.providers.facetec.FacetecResources;

@SuppressWarnings("all")
public final class ActivityCafCaptureBinding implements ViewBinding {
    /**
     * Root of the inflated tree; bind casts the given view to ConstraintLayout, so the layout's
     * top element must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout cafCaptureCameraPreviewFrame;

    @NonNull
    public final PreviewView cafCaptureCameraPreviewView;

    @NonNull
    public final ImageView cafCaptureCloseButton;

    @NonNull
    public final Guideline cafCaptureGuidelineBottomCameraPreview;

    @NonNull
    public final Guideline cafCaptureGuidelineEndCameraPreview;

    @NonNull
    public final Guideline cafCaptureGuidelineStartCameraPreview;

    @NonNull
    public final Guideline cafCaptureGuidelineTopCameraPreview;

    @NonNull
    public final ImageButton cafCaptureImageButton;

    @NonNull
    public final ImageView cafCaptureMaskImageView;

    @NonNull
    public final ProgressBar cafCaptureProgressBar;

    @NonNull
    public final ImageView cafCaptureStatusIcon;

    @NonNull
    public final TextView cafCaptureStatusMessage;

    /**
     * Private so that instances come only from bind, after every lookup has succeeded.
     */
    private ActivityCafCaptureBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout cafCaptureCameraPreviewFrame,
            @NonNull PreviewView cafCaptureCameraPreviewView, @NonNull ImageView cafCaptureCloseButton,
            @NonNull Guideline cafCaptureGuidelineBottomCameraPreview,
            @NonNull Guideline cafCaptureGuidelineEndCameraPreview,
            @NonNull Guideline cafCaptureGuidelineStartCameraPreview,
            @NonNull Guideline cafCaptureGuidelineTopCameraPreview,
            @NonNull ImageButton cafCaptureImageButton, @NonNull ImageView cafCaptureMaskImageView,
            @NonNull ProgressBar cafCaptureProgressBar, @NonNull ImageView cafCaptureStatusIcon,
            @NonNull TextView cafCaptureStatusMessage) {
        this.rootView = rootView;
        this.cafCaptureCameraPreviewFrame = cafCaptureCameraPreviewFrame;
        this.cafCaptureCameraPreviewView = cafCaptureCameraPreviewView;
        this.cafCaptureCloseButton = cafCaptureCloseButton;
        this.cafCaptureGuidelineBottomCameraPreview = cafCaptureGuidelineBottomCameraPreview;
        this.cafCaptureGuidelineEndCameraPreview = cafCaptureGuidelineEndCameraPreview;
        this.cafCaptureGuidelineStartCameraPreview = cafCaptureGuidelineStartCameraPreview;
        this.cafCaptureGuidelineTopCameraPreview = cafCaptureGuidelineTopCameraPreview;
        this.cafCaptureImageButton = cafCaptureImageButton;
        this.cafCaptureMaskImageView = cafCaptureMaskImageView;
        this.cafCaptureProgressBar = cafCaptureProgressBar;
        this.cafCaptureStatusIcon = cafCaptureStatusIcon;
        this.cafCaptureStatusMessage = cafCaptureStatusMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout parameters are not resolved against any
     * container and nothing is attached.
     */
    @NonNull
    public static ActivityCafCaptureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCafCaptureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false so that inflate returns the layout root itself
        // rather than the parent; attaching is then done by hand below. The parent is still passed
        // so the root gets layout parameters suited to it.
        View root = inflater.inflate(FacetecResources.layout.activity_caf_capture, parent, false);
        // A true flag requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCafCaptureBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress; after a break it still names the view that was
        // not found, which the error message below relies on.
        int id;
        // Labeled block: each failed lookup breaks out to the error path, and only full success
        // reaches the return inside it.
        missingId: {
            // Order matters for the report: with both the preview frame and the status message
            // absent, the break happens here and the message names only the frame.
            id = FacetecResources.ViewIds.cafCaptureCameraPreviewFrame;
            // The cast assumes the view with this ID is a FrameLayout; a view of another type
            // would fail here with ClassCastException rather than reaching the missing-view path.
            FrameLayout cafCaptureCameraPreviewFrame = (FrameLayout) BoundsCalculator.findChildViewById(id, rootView);
            if (cafCaptureCameraPreviewFrame == null) {
                break missingId;
            }

            id = FacetecResources.ViewIds.cafCaptureCameraPreviewView;
            PreviewView cafCaptureCameraPreviewView = (PreviewView) BoundsCalculator.findChildViewById(id, rootView);
            if (cafCaptureCameraPreviewView == null) {
                break missingId;
            }

            id = FacetecResources.ViewIds.cafCaptureCloseButton;
            ImageView cafCaptureCloseButton = (ImageView) BoundsCalculator.findChildViewById(id, rootView);
            if (cafCaptureCloseButton == null) {
                break missingId;
            }

            id = FacetecResources.ViewIds.cafCaptureGuidelineBottomCameraPreview;
            Guideline cafCaptureGuidelineBottomCameraPreview = (Guideline) BoundsCalculator.findChildViewById(id, rootView);
            if (cafCaptureGuidelineBottomCameraPreview == null) {
                break missingId;
            }

            id = FacetecResources.ViewIds.cafCaptureGuidelineEndCameraPreview;
            Guideline cafCaptureGuidelineEndCameraPreview = (Guideline) BoundsCalculator.findChildViewById(id, rootView);
            if (cafCaptureGuidelineEndCameraPreview == null) {
                break missingId;
            }

            id = FacetecResources.ViewIds.cafCaptureGuidelineStartCameraPreview;
            Guideline cafCaptureGuidelineStartCameraPreview = (Guideline) BoundsCalculator.findChildViewById(id, rootView);
            if (cafCaptureGuidelineStartCameraPreview == null) {
                break missingId;
            }

            id = FacetecResources.ViewIds.cafCaptureGuidelineTopCameraPreview;
            Guideline cafCaptureGuidelineTopCameraPreview = (Guideline) BoundsCalculator.findChildViewById(id, rootView);
            if (cafCaptureGuidelineTopCameraPreview == null) {
                break missingId;
            }

            id = FacetecResources.ViewIds.cafCaptureImageButton;
            ImageButton cafCaptureImageButton = (ImageButton) BoundsCalculator.findChildViewById(id, rootView);
            if (cafCaptureImageButton == null) {
                break missingId;
            }

            id = FacetecResources.ViewIds.cafCaptureMaskImageView;
            ImageView cafCaptureMaskImageView = (ImageView) BoundsCalculator.findChildViewById(id, rootView);
            if (cafCaptureMaskImageView == null) {
                break missingId;
            }

            id = FacetecResources.ViewIds.cafCaptureProgressBar;
            ProgressBar cafCaptureProgressBar = (ProgressBar) BoundsCalculator.findChildViewById(id, rootView);
            if (cafCaptureProgressBar == null) {
                break missingId;
            }

            id = FacetecResources.ViewIds.cafCaptureStatusIcon;
            ImageView cafCaptureStatusIcon = (ImageView) BoundsCalculator.findChildViewById(id, rootView);
            if (cafCaptureStatusIcon == null) {
                break missingId;
            }

            id = FacetecResources.ViewIds.cafCaptureStatusMessage;
            TextView cafCaptureStatusMessage = (TextView) BoundsCalculator.findChildViewById(id, rootView);
            if (cafCaptureStatusMessage == null) {
                break missingId;
            }

            // All twelve lookups passed, so every constructor argument is non-null, matching the
            // @NonNull fields.
            return new ActivityCafCaptureBinding((ConstraintLayout) rootView, cafCaptureCameraPreviewFrame,
                    cafCaptureCameraPreviewView, cafCaptureCloseButton,
                    cafCaptureGuidelineBottomCameraPreview, cafCaptureGuidelineEndCameraPreview,
                    cafCaptureGuidelineStartCameraPreview, cafCaptureGuidelineTopCameraPreview,
                    cafCaptureImageButton, cafCaptureMaskImageView, cafCaptureProgressBar,
                    cafCaptureStatusIcon, cafCaptureStatusMessage);
        }
        // getResourceName turns the numeric ID into its resource name for a readable message; it
        // throws Resources.NotFoundException if the ID is not defined.
        String missingId = rootView.getResources().getResourceName(id);
        // Reaching here means some required child is absent, so binding fails outright instead of
        // returning a partial object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
