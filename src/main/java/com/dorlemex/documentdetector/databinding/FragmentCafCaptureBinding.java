/*
 * Binds the camera capture screen: a frame and a CameraX PreviewView, four guidelines, close and
 * capture controls, a progress bar, and a status icon and text. Either inflate overload builds the
 * tree from the layout resource and hands its root to bind. bind resolves every child by id in
 * declaration order, then returns a fully populated binding or throws an exception naming the
 * first id not found. The fields are final and public, so callers use them directly once a binding
 * exists.
 */
package com.dorlemex.documentdetector.databinding;

import util.BoundsCalculator;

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

import com.dorlemex.documentdetector.AppResources;

public final class FragmentCafCaptureBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout cafCaptureCameraPreviewFrame;

  /**
   * bind requires this view to be a PreviewView, so a plain View with this id would fail the cast.
   */
  @NonNull
  public final PreviewView cafCaptureCameraPreviewView;

  /**
   * Declared as ImageView rather than a button; any ImageView subclass with this id passes the
   * cast in bind.
   */
  @NonNull
  public final ImageView cafCaptureCloseButton;

  @NonNull
  public final TextView cafCaptureCurrentStepName;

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
  public final ProgressBar cafCaptureProgressBar;

  @NonNull
  public final ImageView cafCaptureStatusIcon;

  @NonNull
  public final TextView cafCaptureStatusMessage;

  /**
   * Takes the views in the order bind finds them and stores them unchecked, so a direct caller is
   * responsible for passing the right objects.
   */
  public FragmentCafCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cafCaptureCameraPreviewFrame,
      @NonNull PreviewView cafCaptureCameraPreviewView, @NonNull ImageView cafCaptureCloseButton,
      @NonNull TextView cafCaptureCurrentStepName,
      @NonNull Guideline cafCaptureGuidelineBottomCameraPreview,
      @NonNull Guideline cafCaptureGuidelineEndCameraPreview,
      @NonNull Guideline cafCaptureGuidelineStartCameraPreview,
      @NonNull Guideline cafCaptureGuidelineTopCameraPreview,
      @NonNull ImageButton cafCaptureImageButton, @NonNull ProgressBar cafCaptureProgressBar,
      @NonNull ImageView cafCaptureStatusIcon, @NonNull TextView cafCaptureStatusMessage) {
    this.rootLayout = rootView;
    this.cafCaptureCameraPreviewFrame = cafCaptureCameraPreviewFrame;
    this.cafCaptureCameraPreviewView = cafCaptureCameraPreviewView;
    this.cafCaptureCloseButton = cafCaptureCloseButton;
    this.cafCaptureCurrentStepName = cafCaptureCurrentStepName;
    this.cafCaptureGuidelineBottomCameraPreview = cafCaptureGuidelineBottomCameraPreview;
    this.cafCaptureGuidelineEndCameraPreview = cafCaptureGuidelineEndCameraPreview;
    this.cafCaptureGuidelineStartCameraPreview = cafCaptureGuidelineStartCameraPreview;
    this.cafCaptureGuidelineTopCameraPreview = cafCaptureGuidelineTopCameraPreview;
    this.cafCaptureImageButton = cafCaptureImageButton;
    this.cafCaptureProgressBar = cafCaptureProgressBar;
    this.cafCaptureStatusIcon = cafCaptureStatusIcon;
    this.cafCaptureStatusMessage = cafCaptureStatusMessage;
  }

  /**
   * Returns rootLayout as a View for callers that only need the root.
   */
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static FragmentCafCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root gets no layout params derived from a parent
    // until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCafCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(AppResources.layout.fragment_caf_capture, parent, false);
    // A true flag with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCafCaptureBinding bind(@NonNull View rootView) {
    // Kept outside the block so that its last value names the missing view after a break.
    int id;
    // Every lookup below breaks out on a null result, which skips the return and falls through to
    // the throw.
    missingId: {
      id = AppResources.id.cafCaptureCameraPreviewFrame;
      FrameLayout cafCaptureCameraPreviewFrame = (FrameLayout) BoundsCalculator.findChildViewById(id, rootView);
      if (cafCaptureCameraPreviewFrame == null) {
        break missingId;
      }

      id = AppResources.id.cafCaptureCameraPreviewView;
      // The cast runs before the null check, so a wrong view class fails with ClassCastException
      // rather than the missing-view message.
      PreviewView cafCaptureCameraPreviewView = (PreviewView) BoundsCalculator.findChildViewById(id, rootView);
      if (cafCaptureCameraPreviewView == null) {
        break missingId;
      }

      id = AppResources.id.cafCaptureCloseButton;
      ImageView cafCaptureCloseButton = (ImageView) BoundsCalculator.findChildViewById(id, rootView);
      if (cafCaptureCloseButton == null) {
        break missingId;
      }

      id = AppResources.id.cafCaptureCurrentStepName;
      TextView cafCaptureCurrentStepName = (TextView) BoundsCalculator.findChildViewById(id, rootView);
      if (cafCaptureCurrentStepName == null) {
        break missingId;
      }

      id = AppResources.id.cafCaptureGuidelineBottomCameraPreview;
      Guideline cafCaptureGuidelineBottomCameraPreview = (Guideline) BoundsCalculator.findChildViewById(id, rootView);
      if (cafCaptureGuidelineBottomCameraPreview == null) {
        break missingId;
      }

      id = AppResources.id.cafCaptureGuidelineEndCameraPreview;
      Guideline cafCaptureGuidelineEndCameraPreview = (Guideline) BoundsCalculator.findChildViewById(id, rootView);
      if (cafCaptureGuidelineEndCameraPreview == null) {
        break missingId;
      }

      id = AppResources.id.cafCaptureGuidelineStartCameraPreview;
      Guideline cafCaptureGuidelineStartCameraPreview = (Guideline) BoundsCalculator.findChildViewById(id, rootView);
      if (cafCaptureGuidelineStartCameraPreview == null) {
        break missingId;
      }

      id = AppResources.id.cafCaptureGuidelineTopCameraPreview;
      Guideline cafCaptureGuidelineTopCameraPreview = (Guideline) BoundsCalculator.findChildViewById(id, rootView);
      if (cafCaptureGuidelineTopCameraPreview == null) {
        break missingId;
      }

      id = AppResources.id.cafCaptureImageButton;
      // ImageButton here versus ImageView for the close control; each cast must match the class
      // the layout actually creates for that id.
      ImageButton cafCaptureImageButton = (ImageButton) BoundsCalculator.findChildViewById(id, rootView);
      if (cafCaptureImageButton == null) {
        break missingId;
      }

      id = AppResources.id.cafCaptureProgressBar;
      ProgressBar cafCaptureProgressBar = (ProgressBar) BoundsCalculator.findChildViewById(id, rootView);
      if (cafCaptureProgressBar == null) {
        break missingId;
      }

      id = AppResources.id.cafCaptureStatusIcon;
      ImageView cafCaptureStatusIcon = (ImageView) BoundsCalculator.findChildViewById(id, rootView);
      if (cafCaptureStatusIcon == null) {
        break missingId;
      }

      id = AppResources.id.cafCaptureStatusMessage;
      TextView cafCaptureStatusMessage = (TextView) BoundsCalculator.findChildViewById(id, rootView);
      if (cafCaptureStatusMessage == null) {
        break missingId;
      }

      // Reached only when all twelve children were found; the root must itself be a
      // ConstraintLayout.
      return new FragmentCafCaptureBinding((ConstraintLayout) rootView, cafCaptureCameraPreviewFrame, cafCaptureCameraPreviewView, cafCaptureCloseButton, cafCaptureCurrentStepName, cafCaptureGuidelineBottomCameraPreview, cafCaptureGuidelineEndCameraPreview, cafCaptureGuidelineStartCameraPreview, cafCaptureGuidelineTopCameraPreview, cafCaptureImageButton, cafCaptureProgressBar, cafCaptureStatusIcon, cafCaptureStatusMessage);
    }
    // Example: if the first four views resolve but cafCaptureGuidelineBottomCameraPreview does
    // not, id is that guideline's id and the message names it. getResourceName itself throws if
    // the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
