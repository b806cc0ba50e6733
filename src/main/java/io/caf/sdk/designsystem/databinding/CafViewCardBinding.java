/*
 * Binds the caf_view_card layout: a LinearLayout root with a description TextView, an icon
 * ImageView and a title TextView. inflate creates the views and hands the root to bind. bind looks
 * each child up by id in the order description, icon, title, and either returns a binding holding
 * all three or throws naming the first id that was not found.
 */
package io.caf.sdk.designsystem.databinding;

import views.BoundsCalculator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import io.caf.sdk.designsystem.R;

public final class CafViewCardBinding {
  @NonNull
  public final TextView cafCardDescription;

  @NonNull
  public final ImageView cafCardIcon;

  @NonNull
  public final TextView cafCardTitle;

  @NonNull
  private final LinearLayout rootView;

  private CafViewCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cafCardDescription, @NonNull ImageView cafCardIcon,
      @NonNull TextView cafCardTitle) {
    this.rootView = rootView;
    this.cafCardDescription = cafCardDescription;
    this.cafCardIcon = cafCardIcon;
    this.cafCardTitle = cafCardTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CafViewCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CafViewCardBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, addView adds the root
    // afterwards, so bind still receives the card root rather than parent.
    View root = inflater.inflate(R.layout.caf_view_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CafViewCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.cafCardDescription;
      TextView cafCardDescription = (TextView) BoundsCalculator.findChildViewById(id, rootView);
      if (cafCardDescription == null) {
        break missingId;
      }

      id = R.id.cafCardIcon;
      ImageView cafCardIcon = (ImageView) BoundsCalculator.findChildViewById(id, rootView);
      if (cafCardIcon == null) {
        break missingId;
      }

      id = R.id.cafCardTitle;
      TextView cafCardTitle = (TextView) BoundsCalculator.findChildViewById(id, rootView);
      if (cafCardTitle == null) {
        break missingId;
      }

      return new CafViewCardBinding((LinearLayout) rootView, cafCardDescription, cafCardIcon,
          cafCardTitle);
    }
    // id still holds the id whose lookup failed. For example, if both icon and title are absent,
    // the block stops at the icon and the message names cafCardIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
