/*
 * Binds the fragment_caf_completion_step layout to typed fields. inflate creates the tree from the
 * layout and passes it to bind, which looks up five required children by id in a fixed order
 * (continue button, divider, description, title, image) and then builds the holder around the
 * ConstraintLayout root. The fields are final and set only through the private constructor, so a
 * returned binding never holds a missing child.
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

public final class FragmentCafCompletionStepBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CafPrimaryButtonView btContinue;

  @NonNull
  public final View cafCompletionStepDivider;

  @NonNull
  public final CafDescriptionView cafDescriptionView;

  @NonNull
  public final CafTitleView cafTitleView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public static FragmentCafCompletionStepBinding inflate(@NonNull final LayoutInflater inflater) {
    // With no parent, layout attributes on the root element are not turned into layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static FragmentCafCompletionStepBinding inflate(@NonNull final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps bind working on the layout
    // root itself; with attach set to true the inflater would return the parent instead. parent
    // must not be null when attachToParent is true.
    final View view = inflater.inflate(R.layout.fragment_caf_completion_step, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }

    return bind(view);
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  private FragmentCafCompletionStepBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final CafPrimaryButtonView btContinue,
      @NonNull final View cafCompletionStepDivider,
      @NonNull final CafDescriptionView cafDescriptionView, @NonNull final CafTitleView cafTitleView,
      @NonNull final ImageView imageView) {
    this.rootView = rootView;
    this.btContinue = btContinue;
    this.cafCompletionStepDivider = cafCompletionStepDivider;
    this.cafDescriptionView = cafDescriptionView;
    this.cafTitleView = cafTitleView;
    this.imageView = imageView;
  }

  @NonNull
  public static FragmentCafCompletionStepBinding bind(@NonNull final View view) {
    String missingId;
    // Each lookup that returns null records that id's resource name and breaks out of this block,
    // so later lookups are skipped and only the first missing child is reported. For example, a
    // layout lacking both cafTitleView and imageView fails on cafTitleView alone.
    missingId: {
      final int btContinueId = R.id.btContinue;
      final CafPrimaryButtonView btContinue =
          (CafPrimaryButtonView) BoundsCalculator.findChildViewById(btContinueId, view);
      if (btContinue == null) {
        missingId = view.getResources().getResourceName(btContinueId);
        break missingId;
      }
      final int cafCompletionStepDividerId = R.id.cafCompletionStepDivider;
      // The divider is kept as a plain View, so no cast is applied and any view type with this id
      // passes.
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
      return new FragmentCafCompletionStepBinding((ConstraintLayout) view, btContinue,
          cafCompletionStepDivider, cafDescriptionView, cafTitleView, imageView);
    }
    // Reached only through a break, so missingId is always assigned here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
