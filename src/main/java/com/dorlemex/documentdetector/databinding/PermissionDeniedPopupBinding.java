/*
 * Holds typed references to the views of the permission_denied_popup layout: an allow button, a
 * cancel text, an image, title and subtitle texts and two guidelines. inflate builds the layout
 * without letting the inflater attach it, adds it to the parent by hand when asked, and passes the
 * root to bind. bind looks up seven children in a fixed order and throws a NullPointerException
 * naming the first one it cannot find.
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

public final class PermissionDeniedPopupBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button bAllowAccess;

  @NonNull
  public final TextView bCancelPopUp;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvSubTittlePopUp;

  @NonNull
  public final TextView tvTittlePopUp;

  /**
   * Assigns the references without checking them; only bind verifies that each view exists before
   * calling this.
   */
  public PermissionDeniedPopupBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Button bAllowAccess, @NonNull TextView bCancelPopUp, @NonNull Guideline guideline,
      @NonNull Guideline guideline2, @NonNull ImageView imageView,
      @NonNull TextView tvSubTittlePopUp, @NonNull TextView tvTittlePopUp) {
    this.rootLayout = rootLayout;
    this.bAllowAccess = bAllowAccess;
    this.bCancelPopUp = bCancelPopUp;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.imageView = imageView;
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
  public static PermissionDeniedPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionDeniedPopupBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so that bind always receives the layout's root rather than
    // the parent; attachToParent set to true with a null parent throws at addView.
    View root = inflater.inflate(AppResources.layout.permission_denied_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionDeniedPopupBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks to the throw after the block, and id still holds the id that failed.
    missingId: {
      id = AppResources.id.bAllowAccess;
      Button bAllowAccess = (Button) BoundsCalculator.findChildViewById(id, rootView);
      if (bAllowAccess == null) {
        break missingId;
      }

      id = AppResources.id.bCancelPopUp;
      // Cast to TextView, so any TextView subclass, Button included, passes; a view of an
      // unrelated class with this id throws ClassCastException.
      TextView bCancelPopUp = (TextView) BoundsCalculator.findChildViewById(id, rootView);
      if (bCancelPopUp == null) {
        break missingId;
      }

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

      id = AppResources.id.imageView;
      ImageView imageView = (ImageView) BoundsCalculator.findChildViewById(id, rootView);
      if (imageView == null) {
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

      // The root is cast to ConstraintLayout here, so a different root class fails with
      // ClassCastException only after all seven children were found.
      return new PermissionDeniedPopupBinding((ConstraintLayout) rootView, bAllowAccess,
          bCancelPopUp, guideline, guideline2, imageView, tvSubTittlePopUp, tvTittlePopUp);
    }
    // Example: if imageView and both title texts are missing, the message names imageView because
    // it is looked up before them.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
