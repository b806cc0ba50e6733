/*
 * Wraps the caf_view_title layout the same way: inflate builds the tree and calls bind, which
 * requires a TextView with id tvTitleView under a FrameLayout root and keeps both in final fields.
 */
package io.caf.sdk.designsystem.databinding;

import bounds.BoundsCalculator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import io.caf.sdk.designsystem.R;

public final class CafViewTitleBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTitleView;

  @NonNull
  public static CafViewTitleBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static CafViewTitleBinding inflate(@NonNull final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View view = inflater.inflate(R.layout.caf_view_title, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }

    return bind(view);
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  private CafViewTitleBinding(@NonNull final FrameLayout rootView,
      @NonNull final TextView tvTitleView) {
    this.rootView = rootView;
    this.tvTitleView = tvTitleView;
  }

  @NonNull
  public static CafViewTitleBinding bind(@NonNull final View view) {
    String missingId;
    // A missing tvTitleView breaks out of this labeled block with its resource name and skips the
    // constructor, so bind ends in a NullPointerException naming the id instead of returning a
    // holder with a null field. The root cast throws ClassCastException if the view is not a
    // FrameLayout.
    missingId: {
      final int tvTitleViewId = R.id.tvTitleView;
      final TextView tvTitleView = (TextView) BoundsCalculator.findChildViewById(tvTitleViewId, view);
      if (tvTitleView == null) {
        missingId = view.getResources().getResourceName(tvTitleViewId);
        break missingId;
      }
      return new CafViewTitleBinding((FrameLayout) view, tvTitleView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
