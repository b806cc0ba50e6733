/*
 * Holds typed references to the views of the pop_up_message layout: a cancel text, an OK button,
 * an image, a progress bar, title and subtitle texts, four guidelines and the popup container,
 * which is the root itself. inflate builds the layout without letting the inflater attach it, adds
 * it to the parent by hand when asked, and passes the root to bind. bind runs ten child lookups in
 * a fixed order and throws a NullPointerException naming the first missing one; the container is
 * taken from the root view, not looked up.
 */
package com.dorlemex.documentdetector.databinding;

import util.BoundsCalculator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dorlemex.documentdetector.AppResources;

public final class PopUpMessageBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView bCancelPopUp;

  @NonNull
  public final Button bOkPopUp;

  /**
   * Refers to the same object as rootLayout, because bind fills both from the root view, so
   * changes made through either field act on one layout.
   */
  @NonNull
  public final ConstraintLayout clPopUp;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guidelineLoading;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar pbLoadingPopUp;

  @NonNull
  public final TextView tvSubTittlePopUp;

  @NonNull
  public final TextView tvTittlePopUp;

  /**
   * Assigns the references without checking them; only bind makes sure each child exists first.
   */
  public PopUpMessageBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView bCancelPopUp,
      @NonNull Button bOkPopUp, @NonNull ConstraintLayout clPopUp, @NonNull Guideline guideline,
      @NonNull Guideline guideline2, @NonNull Guideline guidelineLoading,
      @NonNull Guideline guidelineTop, @NonNull ImageView imageView,
      @NonNull ProgressBar pbLoadingPopUp, @NonNull TextView tvSubTittlePopUp,
      @NonNull TextView tvTittlePopUp) {
    this.rootLayout = rootLayout;
    this.bCancelPopUp = bCancelPopUp;
    this.bOkPopUp = bOkPopUp;
    this.clPopUp = clPopUp;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.guidelineLoading = guidelineLoading;
    this.guidelineTop = guidelineTop;
    this.imageView = imageView;
    this.pbLoadingPopUp = pbLoadingPopUp;
    this.tvSubTittlePopUp = tvSubTittlePopUp;
    this.tvTittlePopUp = tvTittlePopUp;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static PopUpMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUpMessageBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so that bind receives the layout's own root rather than the
    // parent; attachToParent set to true with a null parent throws at addView.
    View root = inflater.inflate(AppResources.layout.pop_up_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUpMessageBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw after this block, with id still holding the id that
    // failed.
    missingId: {
      id = AppResources.id.bCancelPopUp;
      TextView bCancelPopUp = (TextView) BoundsCalculator.findChildViewById(id, rootView);
      if (bCancelPopUp == null) {
        break missingId;
      }

      id = AppResources.id.bOkPopUp;
      Button bOkPopUp = (Button) BoundsCalculator.findChildViewById(id, rootView);
      if (bOkPopUp == null) {
        break missingId;
      }

      // The root view itself is the clPopUp layout.
      ConstraintLayout clPopUp = (ConstraintLayout) rootView;

      // Taking clPopUp leaves id unchanged, so a later failure still names a looked-up child; the
      // cast above throws ClassCastException at once for a root that is not a ConstraintLayout,
      // before the remaining children are checked.
      id = AppResources.id.guideline;
      Guideline guideline = (Guideline) BoundsCalculator.findChildViewById(id, rootView);
      if (guideline == null) {
        break missingId;
      }

      id = AppResources.id.guideline2;
      Guideline guideline2 = (Guideline) BoundsCalculator.findChildViewById(id, rootView);
      if (guideline2 == null) {
        break missingId;
      }

      id = AppResources.id.guidelineLoading;
      Guideline guidelineLoading = (Guideline) BoundsCalculator.findChildViewById(id, rootView);
      if (guidelineLoading == null) {
        break missingId;
      }

      id = AppResources.id.guidelineTop;
      Guideline guidelineTop = (Guideline) BoundsCalculator.findChildViewById(id, rootView);
      if (guidelineTop == null) {
        break missingId;
      }

      id = AppResources.id.imageView;
      ImageView imageView = (ImageView) BoundsCalculator.findChildViewById(id, rootView);
      if (imageView == null) {
        break missingId;
      }

      id = AppResources.id.pbLoadingPopUp;
      // Cast to ProgressBar, so a view with this id of another class throws ClassCastException
      // instead of breaking out.
      ProgressBar pbLoadingPopUp = (ProgressBar) BoundsCalculator.findChildViewById(id, rootView);
      if (pbLoadingPopUp == null) {
        break missingId;
      }

      id = AppResources.id.tvSubTittlePopUp;
      TextView tvSubTittlePopUp = (TextView) BoundsCalculator.findChildViewById(id, rootView);
      if (tvSubTittlePopUp == null) {
        break missingId;
      }

      id = AppResources.id.tvTittlePopUp;
      TextView tvTittlePopUp = (TextView) BoundsCalculator.findChildViewById(id, rootView);
      if (tvTittlePopUp == null) {
        break missingId;
      }

      // rootView is passed twice, as rootLayout and again as clPopUp, which hold the same object.
      return new PopUpMessageBinding((ConstraintLayout) rootView, bCancelPopUp, bOkPopUp, clPopUp,
          guideline, guideline2, guidelineLoading, guidelineTop, imageView, pbLoadingPopUp,
          tvSubTittlePopUp, tvTittlePopUp);
    }
    // Example: if the progress bar and the title are both absent, the chain stops at
    // pbLoadingPopUp, so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
