/*
 * Holds typed references to the views of the caf_bottom_sheet layout: a LinearLayout root with a
 * CafDescriptionView and a CafTitleView child. Both inflate overloads inflate the layout and hand
 * the new root to bind. bind looks up both children by id and builds the binding only when all are
 * found; otherwise it throws with the resource name of the first missing id. The constructor is
 * private, so instances come only from bind, and each field is set once there with a non-null
 * view.
 */
package io.caf.sdk.designsystem.databinding;

import views.BoundsCalculator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import io.caf.sdk.designsystem.R;
import io.caf.sdk.designsystem.components.text.CafDescriptionView;
import io.caf.sdk.designsystem.components.text.CafTitleView;

public final class CafBottomSheetBinding {
  @NonNull
  public final CafDescriptionView cafBottomSheetDeniedDescription;

  @NonNull
  public final CafTitleView cafBottomSheetDeniedTitle;

  @NonNull
  private final LinearLayout rootView;

  private CafBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull CafDescriptionView cafBottomSheetDeniedDescription,
      @NonNull CafTitleView cafBottomSheetDeniedTitle) {
    this.rootView = rootView;
    this.cafBottomSheetDeniedDescription = cafBottomSheetDeniedDescription;
    this.cafBottomSheetDeniedTitle = cafBottomSheetDeniedTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CafBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CafBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned View is the layout
    // root itself rather than parent. A given parent only supplies layout params, and
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.caf_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CafBottomSheetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.cafBottomSheetDeniedDescription;
      CafDescriptionView cafBottomSheetDeniedDescription =
          (CafDescriptionView) BoundsCalculator.findChildViewById(id, rootView);
      if (cafBottomSheetDeniedDescription == null) {
        break missingId;
      }

      id = R.id.cafBottomSheetDeniedTitle;
      CafTitleView cafBottomSheetDeniedTitle =
          (CafTitleView) BoundsCalculator.findChildViewById(id, rootView);
      if (cafBottomSheetDeniedTitle == null) {
        break missingId;
      }

      return new CafBottomSheetBinding((LinearLayout) rootView, cafBottomSheetDeniedDescription,
          cafBottomSheetDeniedTitle);
    }
    // id still holds the last id tried. If the description is missing, the message names
    // cafBottomSheetDeniedDescription and the title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
