/*
 * Binds the fragment_caf_permission_denied layout, which shares the divider, description, title
 * and image ids with the completion-step binding but has a settings button in place of the
 * continue button. inflate builds the tree and calls bind. bind checks the five children in order
 * and only then calls the private constructor with the ConstraintLayout root, so every public
 * field of a returned instance is filled.
 */
package io.caf.sdk.designsystem.databinding;

import bounds.BoundsCalculator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.caf.sdk.designsystem.R;
import io.caf.sdk.designsystem.components.button.CafPrimaryButtonView;
import io.caf.sdk.designsystem.components.text.CafDescriptionView;
import io.caf.sdk.designsystem.components.text.CafTitleView;

public final class FragmentCafPermissionDeniedBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CafPrimaryButtonView btSettings;

  @NonNull
  public final View cafCompletionStepDivider;

  @NonNull
  public final CafDescriptionView cafDescriptionView;

  @NonNull
  public final CafTitleView cafTitleView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public static FragmentCafPermissionDeniedBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    // Returns the same object as getRootView, widened to View.
    return getRootView();
  }

  @NonNull
  public static FragmentCafPermissionDeniedBinding inflate(@NonNull final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The inflater never attaches the layout itself; attaching afterwards means the returned view,
    // not the parent, reaches bind. A null parent with attachToParent true fails at addView.
    final View view = inflater.inflate(R.layout.fragment_caf_permission_denied, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }

    return bind(view);
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  private FragmentCafPermissionDeniedBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final CafPrimaryButtonView btSettings,
      @NonNull final View cafCompletionStepDivider,
      @NonNull final CafDescriptionView cafDescriptionView, @NonNull final CafTitleView cafTitleView,
      @NonNull final ImageView imageView) {
    this.rootView = rootView;
    this.btSettings = btSettings;
    this.cafCompletionStepDivider = cafCompletionStepDivider;
    this.cafDescriptionView = cafDescriptionView;
    this.cafTitleView = cafTitleView;
    this.imageView = imageView;
  }

  @NonNull
  public static FragmentCafPermissionDeniedBinding bind(@NonNull final View view) {
    String missingId;
    // The labeled block turns the first failed lookup into a jump to the throw below, carrying
    // that child's resource name. With btSettings missing, none of the other four lookups run.
    missingId: {
      final int btSettingsId = R.id.btSettings;
      final CafPrimaryButtonView btSettings =
          (CafPrimaryButtonView) BoundsCalculator.findChildViewById(btSettingsId, view);
      if (btSettings == null) {
        missingId = view.getResources().getResourceName(btSettingsId);
        break missingId;
      }
      final int cafCompletionStepDividerId = R.id.cafCompletionStepDivider;
      final View cafCompletionStepDivider =
          BoundsCalculator.findChildViewById(cafCompletionStepDividerId, view);
      if (cafCompletionStepDivider == null) {
        missingId = view.getResources().getResourceName(cafCompletionStepDividerId);
        break missingId;
      }
      final int cafDescriptionViewId = R.id.cafDescriptionView;
      final CafDescriptionView cafDescriptionView =
          (CafDescriptionView) BoundsCalculator.findChildViewById(cafDescriptionViewId, view);
      if (cafDescriptionView == null) {
        missingId = view.getResources().getResourceName(cafDescriptionViewId);
        break missingId;
      }
      final int cafTitleViewId = R.id.cafTitleView;
      final CafTitleView cafTitleView =
          (CafTitleView) BoundsCalculator.findChildViewById(cafTitleViewId, view);
      if (cafTitleView == null) {
        missingId = view.getResources().getResourceName(cafTitleViewId);
        break missingId;
      }
      final int imageViewId = R.id.imageView;
      final ImageView imageView = (ImageView) BoundsCalculator.findChildViewById(imageViewId, view);
      if (imageView == null) {
        missingId = view.getResources().getResourceName(imageViewId);
        break missingId;
      }
      // The root must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException after all five children were found.
      return new FragmentCafPermissionDeniedBinding((ConstraintLayout) view, btSettings,
          cafCompletionStepDivider, cafDescriptionView, cafTitleView, imageView);
    }
    // The message joins the fixed prefix with the resource name from getResourceName, in the
    // package:type/entry form Android uses, for example ending in id/btSettings.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
