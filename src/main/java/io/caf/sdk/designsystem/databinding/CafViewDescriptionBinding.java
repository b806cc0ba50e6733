/*
 * Binds the caf_view_description layout, a FrameLayout root wrapping a single TextView,
 * tvDescriptionView. inflate creates the layout and passes its root to bind. bind returns a
 * binding only if that TextView is found by id, and otherwise throws a NullPointerException naming
 * it.
 */
package io.caf.sdk.designsystem.databinding;

import views.BoundsCalculator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import io.caf.sdk.designsystem.R;

public final class CafViewDescriptionBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvDescriptionView;

  private CafViewDescriptionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvDescriptionView) {
    this.rootView = rootView;
    this.tvDescriptionView = tvDescriptionView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CafViewDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CafViewDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the result is the FrameLayout root. A true attachToParent then adds it
    // to parent, which must not be null.
    View root = inflater.inflate(R.layout.caf_view_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CafViewDescriptionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.tvDescriptionView;
      TextView tvDescriptionView = (TextView) BoundsCalculator.findChildViewById(id, rootView);
      if (tvDescriptionView == null) {
        break missingId;
      }

      // The root cast requires the layout's root to be a FrameLayout; any other type throws
      // ClassCastException.
      return new CafViewDescriptionBinding((FrameLayout) rootView, tvDescriptionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
