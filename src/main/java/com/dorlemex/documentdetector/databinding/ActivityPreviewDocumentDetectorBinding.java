/*
 * Holds typed references to the views of the document preview layout, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree from the layout resource
 * and hands its root to bind. bind finds each required child by id and throws an exception naming
 * the first one it cannot find. Callers may also call bind directly on a root they inflated
 * themselves. All fields are final and set once by the constructor, so a binding keeps pointing at
 * the tree it was built from.
 */
package com.dorlemex.documentdetector.databinding;

import util.BoundsCalculator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dorlemex.documentdetector.AppResources;

public final class ActivityPreviewDocumentDetectorBinding {
  /**
   * Root of the inflated tree; getRoot and getRootLayout both return this same object.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final Button bTryAgain;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineEnd2;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineStart2;

  @NonNull
  public final Guideline guidelineStatus;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final Guideline guidelineTop2;

  @NonNull
  public final ImageView photoImageView;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views exactly as given, with no lookups or checks; bind is the path that rejects a
   * missing view before this runs.
   */
  public ActivityPreviewDocumentDetectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button acceptButton, @NonNull Button bTryAgain, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineEnd2,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineStart2,
      @NonNull Guideline guidelineStatus, @NonNull Guideline guidelineTop,
      @NonNull Guideline guidelineTop2, @NonNull ImageView photoImageView,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootLayout = rootView;
    this.acceptButton = acceptButton;
    this.bTryAgain = bTryAgain;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineEnd2 = guidelineEnd2;
    this.guidelineStart = guidelineStart;
    this.guidelineStart2 = guidelineStart2;
    this.guidelineStatus = guidelineStatus;
    this.guidelineTop = guidelineTop;
    this.guidelineTop2 = guidelineTop2;
    this.photoImageView = photoImageView;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Same object as rootLayout, typed as View for callers that only need a generic root.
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
  public static ActivityPreviewDocumentDetectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root gets no layout params derived from a parent
    // until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewDocumentDetectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attachment, so the returned view is the layout's own root
    // and not the parent; the parent only supplies matching layout params. Attachment, if asked
    // for, is done by hand next.
    View root = inflater.inflate(AppResources.layout.activity_preview_document_detector, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewDocumentDetectorBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id of the
    // view that was not found.
    int id;
    // Each lookup breaks out of this block on a null result, which skips the return and reaches
    // the throw below; views are checked in a fixed order and the first missing one stops the
    // search.
    missingId: {
      id = AppResources.id.acceptButton;
      // If a view with this id exists but is of another class, this cast throws ClassCastException
      // before the null check is reached.
      Button acceptButton = (Button) BoundsCalculator.findChildViewById(id, rootView);
      if (acceptButton == null) {
        break missingId;
      }

      id = AppResources.id.bTryAgain;
      Button bTryAgain = (Button) BoundsCalculator.findChildViewById(id, rootView);
      if (bTryAgain == null) {
        break missingId;
      }

      id = AppResources.id.guidelineBottom;
      Guideline guidelineBottom = (Guideline) BoundsCalculator.findChildViewById(id, rootView);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = AppResources.id.guidelineEnd;
      Guideline guidelineEnd = (Guideline) BoundsCalculator.findChildViewById(id, rootView);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = AppResources.id.guidelineEnd2;
      Guideline guidelineEnd2 = (Guideline) BoundsCalculator.findChildViewById(id, rootView);
      if (guidelineEnd2 == null) {
        break missingId;
      }

      id = AppResources.id.guidelineStart;
      Guideline guidelineStart = (Guideline) BoundsCalculator.findChildViewById(id, rootView);
      if (guidelineStart == null) {
        break missingId;
      }

      id = AppResources.id.guidelineStart2;
      Guideline guidelineStart2 = (Guideline) BoundsCalculator.findChildViewById(id, rootView);
      if (guidelineStart2 == null) {
        break missingId;
      }

      id = AppResources.id.guidelineStatus;
      Guideline guidelineStatus = (Guideline) BoundsCalculator.findChildViewById(id, rootView);
      if (guidelineStatus == null) {
        break missingId;
      }

      id = AppResources.id.guidelineTop;
      Guideline guidelineTop = (Guideline) BoundsCalculator.findChildViewById(id, rootView);
      if (guidelineTop == null) {
        break missingId;
      }

      id = AppResources.id.guidelineTop2;
      Guideline guidelineTop2 = (Guideline) BoundsCalculator.findChildViewById(id, rootView);
      if (guidelineTop2 == null) {
        break missingId;
      }

      id = AppResources.id.photoImageView;
      ImageView photoImageView = (ImageView) BoundsCalculator.findChildViewById(id, rootView);
      if (photoImageView == null) {
        break missingId;
      }

      id = AppResources.id.tvSubTitle;
      TextView tvSubTitle = (TextView) BoundsCalculator.findChildViewById(id, rootView);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = AppResources.id.tvTitle;
      TextView tvTitle = (TextView) BoundsCalculator.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every child was found; the root itself must be a ConstraintLayout or
      // this cast throws.
      return new ActivityPreviewDocumentDetectorBinding((ConstraintLayout) rootView, acceptButton,
          bTryAgain, guidelineBottom, guidelineEnd, guidelineEnd2, guidelineStart, guidelineStart2,
          guidelineStatus, guidelineTop, guidelineTop2, photoImageView, tvSubTitle, tvTitle);
    }
    // Example: if acceptButton is found but bTryAgain is not, id still equals
    // AppResources.id.bTryAgain, so the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
