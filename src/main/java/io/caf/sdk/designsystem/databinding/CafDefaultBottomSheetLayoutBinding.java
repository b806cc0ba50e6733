/*
 * Wraps the caf_default_bottom_sheet_layout views: a LinearLayout root holding a FrameLayout
 * container, a CafPrimaryButtonView and a drag handle View. inflate builds the layout and passes
 * its root to bind. bind resolves each child by id in the order container, button, handle, and
 * stops at the first lookup that comes back null, throwing with that id's resource name. Only a
 * fully resolved set reaches the private constructor.
 */
package io.caf.sdk.designsystem.databinding;

import views.BoundsCalculator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import io.caf.sdk.designsystem.R;
import io.caf.sdk.designsystem.components.button.CafPrimaryButtonView;

public final class CafDefaultBottomSheetLayoutBinding {
  @NonNull
  public final FrameLayout bottomSheetContainer;

  @NonNull
  public final CafPrimaryButtonView cafBottomSheetButton;

  @NonNull
  public final LinearLayout cafBottomSheetRoot;

  @NonNull
  public final View dragHandle;

  @NonNull
  private final LinearLayout rootView;

  private CafDefaultBottomSheetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bottomSheetContainer,
      @NonNull CafPrimaryButtonView cafBottomSheetButton, @NonNull LinearLayout cafBottomSheetRoot,
      @NonNull View dragHandle) {
    this.rootView = rootView;
    this.bottomSheetContainer = bottomSheetContainer;
    this.cafBottomSheetButton = cafBottomSheetButton;
    this.cafBottomSheetRoot = cafBottomSheetRoot;
    this.dragHandle = dragHandle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CafDefaultBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CafDefaultBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so root is the layout's own root view; when attachToParent is true it is
    // added to parent afterwards, which then must not be null.
    View root = inflater.inflate(R.layout.caf_default_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CafDefaultBottomSheetLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.bottom_sheet_container;
      FrameLayout bottomSheetContainer =
          (FrameLayout) BoundsCalculator.findChildViewById(id, rootView);
      if (bottomSheetContainer == null) {
        break missingId;
      }

      id = R.id.cafBottomSheetButton;
      CafPrimaryButtonView cafBottomSheetButton =
          (CafPrimaryButtonView) BoundsCalculator.findChildViewById(id, rootView);
      if (cafBottomSheetButton == null) {
        break missingId;
      }

      // The sheet root is the layout root itself, not a looked-up child, so it needs no null check
      // and is the same object getRoot returns. The cast throws ClassCastException if the root is
      // not a LinearLayout.
      LinearLayout cafBottomSheetRoot = (LinearLayout) rootView;

      id = R.id.drag_handle;
      View dragHandle = BoundsCalculator.findChildViewById(id, rootView);
      if (dragHandle == null) {
        break missingId;
      }

      return new CafDefaultBottomSheetLayoutBinding((LinearLayout) rootView,
          bottomSheetContainer, cafBottomSheetButton, cafBottomSheetRoot, dragHandle);
    }
    // getResourceName yields the package:type/entry form, so a missing handle gives a message
    // ending in id/drag_handle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
