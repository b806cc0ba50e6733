/*
 * Wraps the caf_view_steps_list layout: inflate builds the view tree and hands it to bind, which
 * looks up the RecyclerView child with id rvStepsView and stores it with the FrameLayout root in
 * an immutable holder. Callers reach the root through getRoot or getRootView, and the list through
 * the public rvStepsView field.
 */
package io.caf.sdk.designsystem.databinding;

import bounds.BoundsCalculator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.caf.sdk.designsystem.R;

public final class CafViewStepsListBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvStepsView;

  @NonNull
  public static CafViewStepsListBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static CafViewStepsListBinding inflate(@NonNull final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from the parent
    // without adding the view. Attaching is done by hand on the next lines, so parent must not be
    // null when attachToParent is true.
    final View view = inflater.inflate(R.layout.caf_view_steps_list, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }

    return bind(view);
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  private CafViewStepsListBinding(@NonNull final FrameLayout rootView,
      @NonNull final RecyclerView rvStepsView) {
    this.rootView = rootView;
    this.rvStepsView = rvStepsView;
  }

  @NonNull
  public static CafViewStepsListBinding bind(@NonNull final View view) {
    String missingId;
    missingId: {
      final int rvStepsViewId = R.id.rvStepsView;
      final RecyclerView rvStepsView =
          (RecyclerView) BoundsCalculator.findChildViewById(rvStepsViewId, view);
      if (rvStepsView == null) {
        missingId = view.getResources().getResourceName(rvStepsViewId);
        break missingId;
      }
      return new CafViewStepsListBinding((FrameLayout) view, rvStepsView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
