/*
 * Binds the upload image layout, whose only bound view is its root ConstraintLayout. inflate
 * builds the tree and hands the root to bind, which does no child lookups.
 */
package com.dorlemex.documentdetector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorlemex.documentdetector.AppResources;

public final class ActivityUploadImageBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout uploadBackground;

  public ActivityUploadImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout uploadBackground) {
    this.rootLayout = rootView;
    this.uploadBackground = uploadBackground;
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
  public static ActivityUploadImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added with addView only when asked; a true flag therefore needs a
    // non-null parent.
    View root = inflater.inflate(AppResources.layout.activity_upload_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadImageBinding bind(@NonNull View rootView) {
    // Explicit null check that uses the parameter name as its message, since no child lookup runs
    // here that could fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // uploadBackground is the root itself, so both fields refer to one object; a root of another
    // class throws ClassCastException.
    ConstraintLayout uploadBackground = (ConstraintLayout) rootView;

    return new ActivityUploadImageBinding((ConstraintLayout) rootView, uploadBackground);
  }
}
