/*
 * Holds typed references to the views of the fragment_caf_preview layout: an accept and a
 * try-again button, a photo, title and subtitle texts, and seven guidelines. A caller gets an
 * instance from inflate, which builds the layout through a LayoutInflater and hands its root to
 * bind, or straight from bind on a root that is already inflated. bind looks up each required
 * child by resource id in a fixed order and stops at the first one not found, throwing a
 * NullPointerException that names it. All fields are final and are set only by the constructor, so
 * a binding never changes after bind returns it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dorlemex.documentdetector.AppResources;

public final class FragmentCafPreviewBinding {
  /**
   * Root of the inflated layout; bind fills it by casting the root view it was given, and both
   * getRoot and getRootLayout hand back this same object.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button cafPreviewAcceptButton;

  @NonNull
  public final Guideline cafPreviewGuidelineBottom;

  @NonNull
  public final Guideline cafPreviewGuidelineCenter;

  @NonNull
  public final Guideline cafPreviewGuidelineEnd;

  @NonNull
  public final Guideline cafPreviewGuidelineEndImage;

  @NonNull
  public final Guideline cafPreviewGuidelineStart;

  @NonNull
  public final Guideline cafPreviewGuidelineStartImage;

  @NonNull
  public final Guideline cafPreviewGuidelineTop;

  @NonNull
  public final ImageView cafPreviewPhoto;

  @NonNull
  public final TextView cafPreviewSubTitle;

  @NonNull
  public final TextView cafPreviewTitle;

  @NonNull
  public final Button cafPreviewTryAgainButton;

  public FragmentCafPreviewBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Button cafPreviewAcceptButton, @NonNull Guideline cafPreviewGuidelineBottom,
      @NonNull Guideline cafPreviewGuidelineCenter, @NonNull Guideline cafPreviewGuidelineEnd,
      @NonNull Guideline cafPreviewGuidelineEndImage, @NonNull Guideline cafPreviewGuidelineStart,
      @NonNull Guideline cafPreviewGuidelineStartImage, @NonNull Guideline cafPreviewGuidelineTop,
      @NonNull ImageView cafPreviewPhoto, @NonNull TextView cafPreviewSubTitle,
      @NonNull TextView cafPreviewTitle, @NonNull Button cafPreviewTryAgainButton) {
    this.rootLayout = rootLayout;
    this.cafPreviewAcceptButton = cafPreviewAcceptButton;
    this.cafPreviewGuidelineBottom = cafPreviewGuidelineBottom;
    this.cafPreviewGuidelineCenter = cafPreviewGuidelineCenter;
    this.cafPreviewGuidelineEnd = cafPreviewGuidelineEnd;
    this.cafPreviewGuidelineEndImage = cafPreviewGuidelineEndImage;
    this.cafPreviewGuidelineStart = cafPreviewGuidelineStart;
    this.cafPreviewGuidelineStartImage = cafPreviewGuidelineStartImage;
    this.cafPreviewGuidelineTop = cafPreviewGuidelineTop;
    this.cafPreviewPhoto = cafPreviewPhoto;
    this.cafPreviewSubTitle = cafPreviewSubTitle;
    this.cafPreviewTitle = cafPreviewTitle;
    this.cafPreviewTryAgainButton = cafPreviewTryAgainButton;
  }

  @NonNull
  public View getRoot() {
    // Returns the same object as getRootLayout, typed as a plain View for callers that only need
    // the root.
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static FragmentCafPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached, so the
    // caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCafPreviewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the parent is used only to build layout
    // params; with attach set to true the inflater would return the parent instead of the layout's
    // own root, and bind would search the wrong view.
    View root = inflater.inflate(AppResources.layout.fragment_caf_preview, parent, false);
    // attachToParent set to true with a null parent fails with a NullPointerException at addView,
    // so a parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCafPreviewBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup being attempted, so after a break it names the view
    // that was not found.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below; the return inside
    // runs only when all twelve lookups succeed.
    missingId: {
      id = AppResources.id.cafPreviewAcceptButton;
      // The result is cast to the field's type, so a view with this id but of an unrelated class
      // throws ClassCastException instead of breaking out.
      Button cafPreviewAcceptButton = (Button) BoundsCalculator.findChildViewById(id, rootView);
      if (cafPreviewAcceptButton == null) {
        break missingId;
      }

      id = AppResources.id.cafPreviewGuidelineBottom;
      Guideline cafPreviewGuidelineBottom = (Guideline) BoundsCalculator.findChildViewById(id, rootView);
      if (cafPreviewGuidelineBottom == null) {
        break missingId;
      }

      id = AppResources.id.cafPreviewGuidelineCenter;
      Guideline cafPreviewGuidelineCenter = (Guideline) BoundsCalculator.findChildViewById(id, rootView);
      if (cafPreviewGuidelineCenter == null) {
        break missingId;
      }

      id = AppResources.id.cafPreviewGuidelineEnd;
      Guideline cafPreviewGuidelineEnd = (Guideline) BoundsCalculator.findChildViewById(id, rootView);
      if (cafPreviewGuidelineEnd == null) {
        break missingId;
      }

      id = AppResources.id.cafPreviewGuidelineEndImage;
      Guideline cafPreviewGuidelineEndImage = (Guideline) BoundsCalculator.findChildViewById(id, rootView);
      if (cafPreviewGuidelineEndImage == null) {
        break missingId;
      }

      id = AppResources.id.cafPreviewGuidelineStart;
      Guideline cafPreviewGuidelineStart = (Guideline) BoundsCalculator.findChildViewById(id, rootView);
      if (cafPreviewGuidelineStart == null) {
        break missingId;
      }

      id = AppResources.id.cafPreviewGuidelineStartImage;
      Guideline cafPreviewGuidelineStartImage = (Guideline) BoundsCalculator.findChildViewById(id, rootView);
      if (cafPreviewGuidelineStartImage == null) {
        break missingId;
      }

      id = AppResources.id.cafPreviewGuidelineTop;
      Guideline cafPreviewGuidelineTop = (Guideline) BoundsCalculator.findChildViewById(id, rootView);
      if (cafPreviewGuidelineTop == null) {
        break missingId;
      }

      id = AppResources.id.cafPreviewPhoto;
      ImageView cafPreviewPhoto = (ImageView) BoundsCalculator.findChildViewById(id, rootView);
      if (cafPreviewPhoto == null) {
        break missingId;
      }

      id = AppResources.id.cafPreviewSubTitle;
      TextView cafPreviewSubTitle = (TextView) BoundsCalculator.findChildViewById(id, rootView);
      if (cafPreviewSubTitle == null) {
        break missingId;
      }

      id = AppResources.id.cafPreviewTitle;
      TextView cafPreviewTitle = (TextView) BoundsCalculator.findChildViewById(id, rootView);
      if (cafPreviewTitle == null) {
        break missingId;
      }

      id = AppResources.id.cafPreviewTryAgainButton;
      Button cafPreviewTryAgainButton = (Button) BoundsCalculator.findChildViewById(id, rootView);
      if (cafPreviewTryAgainButton == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so a root of any other class fails here with
      // ClassCastException even after every child was found.
      return new FragmentCafPreviewBinding((ConstraintLayout) rootView, cafPreviewAcceptButton,
          cafPreviewGuidelineBottom, cafPreviewGuidelineCenter, cafPreviewGuidelineEnd,
          cafPreviewGuidelineEndImage, cafPreviewGuidelineStart, cafPreviewGuidelineStartImage,
          cafPreviewGuidelineTop, cafPreviewPhoto, cafPreviewSubTitle, cafPreviewTitle,
          cafPreviewTryAgainButton);
    }
    // Example: if the title and the try-again button are both absent, the chain stops at
    // cafPreviewTitle because it is checked first, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
