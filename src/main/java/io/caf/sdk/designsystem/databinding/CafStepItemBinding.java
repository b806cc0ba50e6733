/*
 * Binds the caf_step_item layout, a LinearLayout row with a completed-state ImageView and two
 * TextViews for the pending number and the step text. inflate creates the row and delegates to
 * bind. bind resolves the three children by id and fails fast with a NullPointerException naming
 * the first id not found. After bind succeeds, the public fields give direct access to each child.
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

public final class CafStepItemBinding {
  @NonNull
  public final ImageView imgCompleted;

  @NonNull
  public final TextView tvPendingNumber;

  @NonNull
  public final TextView tvStepText;

  @NonNull
  private final LinearLayout rootView;

  private CafStepItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCompleted,
      @NonNull TextView tvPendingNumber, @NonNull TextView tvStepText) {
    this.rootView = rootView;
    this.imgCompleted = imgCompleted;
    this.tvPendingNumber = tvPendingNumber;
    this.tvStepText = tvStepText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CafStepItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no LayoutParams from the root's layout_ attributes; the
    // three-argument form keeps them by passing the parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CafStepItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.caf_step_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CafStepItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.imgCompleted;
      ImageView imgCompleted = (ImageView) BoundsCalculator.findChildViewById(id, rootView);
      if (imgCompleted == null) {
        break missingId;
      }

      id = R.id.tvPendingNumber;
      TextView tvPendingNumber = (TextView) BoundsCalculator.findChildViewById(id, rootView);
      if (tvPendingNumber == null) {
        break missingId;
      }

      id = R.id.tvStepText;
      TextView tvStepText = (TextView) BoundsCalculator.findChildViewById(id, rootView);
      if (tvStepText == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null. The root cast assumes the
      // caf_step_item root is a LinearLayout.
      return new CafStepItemBinding((LinearLayout) rootView, imgCompleted, tvPendingNumber,
          tvStepText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
