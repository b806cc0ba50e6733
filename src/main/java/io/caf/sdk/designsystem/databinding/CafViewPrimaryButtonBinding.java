/*
 * Binds the caf_view_primary_button layout: a FrameLayout root holding an AppCompatButton and a
 * ProgressBar. inflate creates the views and passes the root to bind. bind resolves the button
 * first and then the progress bar by id. It returns the binding only when both exist, and
 * otherwise throws with the resource name of the first missing one.
 */
package io.caf.sdk.designsystem.databinding;

import views.BoundsCalculator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import io.caf.sdk.designsystem.R;

public final class CafViewPrimaryButtonBinding {
  @NonNull
  public final AppCompatButton cafPrimaryButton;

  @NonNull
  public final ProgressBar cafPrimaryButtonProgress;

  @NonNull
  private final FrameLayout rootView;

  private CafViewPrimaryButtonBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton cafPrimaryButton, @NonNull ProgressBar cafPrimaryButtonProgress) {
    this.rootView = rootView;
    this.cafPrimaryButton = cafPrimaryButton;
    this.cafPrimaryButtonProgress = cafPrimaryButtonProgress;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CafViewPrimaryButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching; the caller adds
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CafViewPrimaryButtonBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.caf_view_primary_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CafViewPrimaryButtonBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.cafPrimaryButton;
      AppCompatButton cafPrimaryButton =
          (AppCompatButton) BoundsCalculator.findChildViewById(id, rootView);
      if (cafPrimaryButton == null) {
        break missingId;
      }

      id = R.id.cafPrimaryButtonProgress;
      ProgressBar cafPrimaryButtonProgress =
          (ProgressBar) BoundsCalculator.findChildViewById(id, rootView);
      if (cafPrimaryButtonProgress == null) {
        break missingId;
      }

      return new CafViewPrimaryButtonBinding((FrameLayout) rootView, cafPrimaryButton,
          cafPrimaryButtonProgress);
    }
    // id is updated before each lookup, so a layout lacking only the progress bar yields a message
    // ending in id/cafPrimaryButtonProgress. A missing button is reported first, whatever else is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
