/*
 * Binds the retry screen's layout to typed fields: a primary button, a divider, description and
 * title components from a design-system library, and an image. inflate builds the tree from the
 * layout resource and passes the root to bind. bind looks up each child by id in a fixed order and
 * throws on the first one that is missing. The divider is kept as a plain View, so a view of any
 * class with that id is accepted.
 */
package com.dorlemex.documentdetector.databinding;

import util.BoundsCalculator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorlemex.documentdetector.AppResources;

import io.caf.sdk.designsystem.components.button.CafPrimaryButtonView;
import io.caf.sdk.designsystem.components.text.CafDescriptionView;
import io.caf.sdk.designsystem.components.text.CafTitleView;

public final class ActivityRetryBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CafPrimaryButtonView btRetry;

  @NonNull
  public final View cafCompletionStepDivider;

  @NonNull
  public final CafDescriptionView cafDescriptionView;

  @NonNull
  public final CafTitleView cafTitleView;

  @NonNull
  public final ImageView imageView;

  /**
   * Assigns the views without checking them; bind is the route that rejects a missing view.
   */
  public ActivityRetryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CafPrimaryButtonView btRetry, @NonNull View cafCompletionStepDivider,
      @NonNull CafDescriptionView cafDescriptionView, @NonNull CafTitleView cafTitleView,
      @NonNull ImageView imageView) {
    this.rootLayout = rootView;
    this.btRetry = btRetry;
    this.cafCompletionStepDivider = cafCompletionStepDivider;
    this.cafDescriptionView = cafDescriptionView;
    this.cafTitleView = cafTitleView;
    this.imageView = imageView;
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
  public static ActivityRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attachment is done next, so bind
    // always receives the layout's own root.
    View root = inflater.inflate(AppResources.layout.activity_retry, parent, false);
    // A true flag requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRetryBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block to the throw, with id left at the view that was
    // missing.
    missingId: {
      id = AppResources.id.btRetry;
      CafPrimaryButtonView btRetry = (CafPrimaryButtonView) BoundsCalculator.findChildViewById(id, rootView);
      if (btRetry == null) {
        break missingId;
      }

      id = AppResources.id.cafCompletionStepDivider;
      // There is no cast here, so only the divider's presence is checked, not its class.
      View cafCompletionStepDivider = BoundsCalculator.findChildViewById(id, rootView);
      if (cafCompletionStepDivider == null) {
        break missingId;
      }

      id = AppResources.id.cafDescriptionView;
      CafDescriptionView cafDescriptionView = (CafDescriptionView) BoundsCalculator.findChildViewById(id, rootView);
      if (cafDescriptionView == null) {
        break missingId;
      }

      id = AppResources.id.cafTitleView;
      CafTitleView cafTitleView = (CafTitleView) BoundsCalculator.findChildViewById(id, rootView);
      if (cafTitleView == null) {
        break missingId;
      }

      id = AppResources.id.imageView;
      ImageView imageView = (ImageView) BoundsCalculator.findChildViewById(id, rootView);
      if (imageView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new ActivityRetryBinding((ConstraintLayout) rootView, btRetry,
          cafCompletionStepDivider, cafDescriptionView, cafTitleView, imageView);
    }
    // Example: when every view up to cafTitleView exists but imageView does not, id holds
    // AppResources.id.imageView and that resource's name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
