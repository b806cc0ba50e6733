/*
 * Holds typed references to the views of the popup_document_detector_caf layout: an OK button, a
 * document image, title and subtitle texts and seven guidelines. A caller gets an instance from
 * inflate, which builds the layout through a LayoutInflater and hands its root to bind, or from
 * bind on a root that is already inflated. bind runs eleven child lookups in a fixed order and
 * throws a NullPointerException naming the first missing view. All fields are final and set only
 * in the constructor, so they never change once bind returns.
 */
package com.dorlemex.documentdetector.databinding;

import util.BoundsCalculator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dorlemex.documentdetector.AppResources;

public final class PopupDocumentDetectorCafBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button bOK;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineBottomDocument;

  @NonNull
  public final Guideline guidelineEnd;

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
  public final TextView tvDocumentSubtitle;

  @NonNull
  public final TextView tvDocumentTitle;

  public PopupDocumentDetectorCafBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button bOK,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineBottomDocument,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineEndDocument,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineStartDocument,
      @NonNull Guideline guidelineTop, @NonNull ImageView ivDocument,
      @NonNull TextView tvDocumentSubtitle, @NonNull TextView tvDocumentTitle) {
    this.rootLayout = rootLayout;
    this.bOK = bOK;
    this.guidelineBottom = guidelineBottom;
    this.guidelineBottomDocument = guidelineBottomDocument;
    this.guidelineEnd = guidelineEnd;
    this.guidelineEndDocument = guidelineEndDocument;
    this.guidelineStart = guidelineStart;
    this.guidelineStartDocument = guidelineStartDocument;
    this.guidelineTop = guidelineTop;
    this.ivDocument = ivDocument;
    this.tvDocumentSubtitle = tvDocumentSubtitle;
    this.tvDocumentTitle = tvDocumentTitle;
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
  public static PopupDocumentDetectorCafBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given layout params from a container, so the
    // caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDocumentDetectorCafBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attach set to true the inflater would
    // return the parent, so attaching is done by hand below and bind always gets the layout's
    // root.
    View root = inflater.inflate(AppResources.layout.popup_document_detector_caf, parent, false);
    // attachToParent set to true with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDocumentDetectorCafBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the throw after this block; the return inside runs only when all
    // eleven lookups succeed.
    missingId: {
      id = AppResources.id.bOK;
      // The result is cast to Button, so a view with this id of an unrelated class throws
      // ClassCastException rather than breaking out.
      Button bOK = (Button) BoundsCalculator.findChildViewById(id, rootView);
      if (bOK == null) {
        break missingId;
      }

      // The seven Guideline lookups follow the same pattern; their order decides only which id is
      // reported when several are missing.
      id = AppResources.id.guidelineBottom;
      Guideline guidelineBottom = (Guideline) BoundsCalculator.findChildViewById(id, rootView);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = AppResources.id.guidelineBottomDocument;
      Guideline guidelineBottomDocument = (Guideline) BoundsCalculator.findChildViewById(id, rootView);
      if (guidelineBottomDocument == null) {
        break missingId;
      }

      id = AppResources.id.guidelineEnd;
      Guideline guidelineEnd = (Guideline) BoundsCalculator.findChildViewById(id, rootView);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = AppResources.id.guidelineEndDocument;
      Guideline guidelineEndDocument = (Guideline) BoundsCalculator.findChildViewById(id, rootView);
      if (guidelineEndDocument == null) {
        break missingId;
      }

      id = AppResources.id.guidelineStart;
      Guideline guidelineStart = (Guideline) BoundsCalculator.findChildViewById(id, rootView);
      if (guidelineStart == null) {
        break missingId;
      }

      id = AppResources.id.guidelineStartDocument;
      Guideline guidelineStartDocument = (Guideline) BoundsCalculator.findChildViewById(id, rootView);
      if (guidelineStartDocument == null) {
        break missingId;
      }

      id = AppResources.id.guidelineTop;
      Guideline guidelineTop = (Guideline) BoundsCalculator.findChildViewById(id, rootView);
      if (guidelineTop == null) {
        break missingId;
      }

      id = AppResources.id.ivDocument;
      ImageView ivDocument = (ImageView) BoundsCalculator.findChildViewById(id, rootView);
      if (ivDocument == null) {
        break missingId;
      }

      id = AppResources.id.tvDocumentSubtitle;
      TextView tvDocumentSubtitle = (TextView) BoundsCalculator.findChildViewById(id, rootView);
      if (tvDocumentSubtitle == null) {
        break missingId;
      }

      id = AppResources.id.tvDocumentTitle;
      TextView tvDocumentTitle = (TextView) BoundsCalculator.findChildViewById(id, rootView);
      if (tvDocumentTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout last, so a root of another class fails with
      // ClassCastException only after every child was found.
      return new PopupDocumentDetectorCafBinding((ConstraintLayout) rootView, bOK, guidelineBottom,
          guidelineBottomDocument, guidelineEnd, guidelineEndDocument, guidelineStart,
          guidelineStartDocument, guidelineTop, ivDocument, tvDocumentSubtitle, tvDocumentTitle);
    }
    // Example: if bOK and tvDocumentTitle are both missing, id still holds bOK's id because that
    // lookup runs first, so the message names bOK.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name that getResourceName returned for id, not the numeric
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
