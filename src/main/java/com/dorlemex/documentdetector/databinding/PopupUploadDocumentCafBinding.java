/*
 * Holds direct references to the views of the popup_upload_document_caf layout: a ConstraintLayout
 * root, a cancel control, an upload button, an image view, two text views and six guidelines. Both
 * inflate methods inflate the layout and hand the root to bind. bind looks up all eleven children
 * by id and throws a NullPointerException naming the first one that is absent. The binding keeps
 * no state beyond these final view references, and getRoot returns the root.
 */
package com.dorlemex.documentdetector.databinding;

import views.BoundsCalculator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.dorlemex.documentdetector.R;

public final class PopupUploadDocumentCafBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as TextView, not Button, so bind casts the found view to TextView; a Button in the
   * layout would also pass that cast because Button extends TextView.
   */
  @NonNull
  public final TextView bCancel;

  @NonNull
  public final Button bUpload;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  /**
   * Guidelines are views in the tree too, and bind checks each of the six, so dropping any of them
   * from the layout makes binding fail.
   */
  @NonNull
  public final Guideline guidelineEndDocument;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineStartDocument;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView ivDocument;

  @NonNull
  public final TextView tvUploadDocumentSubTitle;

  @NonNull
  public final TextView tvUploadDocumentTitle;

  public PopupUploadDocumentCafBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bCancel, @NonNull Button bUpload, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineEndDocument,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineStartDocument,
      @NonNull Guideline guidelineTop, @NonNull ImageView ivDocument,
      @NonNull TextView tvUploadDocumentSubTitle, @NonNull TextView tvUploadDocumentTitle) {
    this.rootView = rootView;
    this.bCancel = bCancel;
    this.bUpload = bUpload;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineEndDocument = guidelineEndDocument;
    this.guidelineStart = guidelineStart;
    this.guidelineStartDocument = guidelineStartDocument;
    this.guidelineTop = guidelineTop;
    this.ivDocument = ivDocument;
    this.tvUploadDocumentSubTitle = tvUploadDocumentSubTitle;
    this.tvUploadDocumentTitle = tvUploadDocumentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless variant: the root stays detached and gets no layout params from a parent.
   */
  @NonNull
  public static PopupUploadDocumentCafBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupUploadDocumentCafBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching is decided only by the flag below. Passing a null
    // parent with attachToParent true reaches addView on null and throws a NullPointerException.
    View root = inflater.inflate(R.layout.popup_upload_document_caf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupUploadDocumentCafBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // Lookups run in field order, and the first null ends the block. For example, if both
      // bCancel and bUpload are absent, only bCancel is named in the exception.
      id = R.id.bCancel;
      TextView bCancel = (TextView) BoundsCalculator.findChildViewById(id, rootView);
      if (bCancel == null) {
        break missingId;
      }

      id = R.id.bUpload;
      Button bUpload = (Button) BoundsCalculator.findChildViewById(id, rootView);
      if (bUpload == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = (Guideline) BoundsCalculator.findChildViewById(id, rootView);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = (Guideline) BoundsCalculator.findChildViewById(id, rootView);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineEndDocument;
      Guideline guidelineEndDocument = (Guideline) BoundsCalculator.findChildViewById(id, rootView);
      if (guidelineEndDocument == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = (Guideline) BoundsCalculator.findChildViewById(id, rootView);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guidelineStartDocument;
      Guideline guidelineStartDocument = (Guideline) BoundsCalculator.findChildViewById(id, rootView);
      if (guidelineStartDocument == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = (Guideline) BoundsCalculator.findChildViewById(id, rootView);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.ivDocument;
      ImageView ivDocument = (ImageView) BoundsCalculator.findChildViewById(id, rootView);
      if (ivDocument == null) {
        break missingId;
      }

      id = R.id.tvUploadDocumentSubTitle;
      TextView tvUploadDocumentSubTitle = (TextView) BoundsCalculator.findChildViewById(id, rootView);
      if (tvUploadDocumentSubTitle == null) {
        break missingId;
      }

      id = R.id.tvUploadDocumentTitle;
      TextView tvUploadDocumentTitle = (TextView) BoundsCalculator.findChildViewById(id, rootView);
      if (tvUploadDocumentTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The root cast to ConstraintLayout
      // throws a ClassCastException if the layout's root is another type.
      return new PopupUploadDocumentCafBinding((ConstraintLayout) rootView, bCancel, bUpload,
          guidelineBottom, guidelineEnd, guidelineEndDocument, guidelineStart,
          guidelineStartDocument, guidelineTop, ivDocument, tvUploadDocumentSubTitle,
          tvUploadDocumentTitle);
    }
    // After a break, id holds the id whose lookup failed; getResourceName expands it to
    // package:type/entry text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
