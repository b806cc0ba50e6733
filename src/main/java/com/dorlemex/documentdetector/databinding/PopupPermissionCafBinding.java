/*
 * Holds direct references to the views of the popup_permission_caf layout: a ConstraintLayout
 * root, one button, two text views and three guidelines. Both inflate methods build the view tree
 * from the layout and end in bind. bind resolves every child by id and throws a
 * NullPointerException naming the first absent one. Callers keep the returned object and reach the
 * views through its final fields or getRoot.
 */
package com.dorlemex.documentdetector.databinding;

import views.BoundsCalculator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.dorlemex.documentdetector.R;

public final class PopupPermissionCafBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the given view to this type, so a root of another class
   * fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button bPermission;

  /**
   * The three guidelines are required like the visible views, so removing one from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final TextView tvSubTittlePermissionPopUp;

  @NonNull
  public final TextView tvTittlePermissionPopUp;

  public PopupPermissionCafBinding(@NonNull ConstraintLayout rootView, @NonNull Button bPermission,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineTop, @NonNull TextView tvSubTittlePermissionPopUp,
      @NonNull TextView tvTittlePermissionPopUp) {
    this.rootView = rootView;
    this.bPermission = bPermission;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.tvSubTittlePermissionPopUp = tvSubTittlePermissionPopUp;
    this.tvTittlePermissionPopUp = tvTittlePermissionPopUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is left detached and gets no layout params from one.
   */
  @NonNull
  public static PopupPermissionCafBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPermissionCafBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; the parent, when given, only supplies layout params, and
    // attaching is done by hand below. With attachToParent true and a null parent, addView is
    // called on null and throws a NullPointerException.
    View root = inflater.inflate(R.layout.popup_permission_caf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPermissionCafBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.bPermission;
      Button bPermission = (Button) BoundsCalculator.findChildViewById(id, rootView);
      if (bPermission == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = (Guideline) BoundsCalculator.findChildViewById(id, rootView);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = (Guideline) BoundsCalculator.findChildViewById(id, rootView);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = (Guideline) BoundsCalculator.findChildViewById(id, rootView);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.tvSubTittlePermissionPopUp;
      TextView tvSubTittlePermissionPopUp = (TextView) BoundsCalculator.findChildViewById(id, rootView);
      if (tvSubTittlePermissionPopUp == null) {
        break missingId;
      }

      id = R.id.tvTittlePermissionPopUp;
      TextView tvTittlePermissionPopUp = (TextView) BoundsCalculator.findChildViewById(id, rootView);
      if (tvTittlePermissionPopUp == null) {
        break missingId;
      }

      return new PopupPermissionCafBinding((ConstraintLayout) rootView, bPermission, guidelineEnd,
          guidelineStart, guidelineTop, tvSubTittlePermissionPopUp, tvTittlePermissionPopUp);
    }
    // Reached only by a break. id still holds the last id tried, which is the one whose lookup
    // came back null, and getResourceName turns it into package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
