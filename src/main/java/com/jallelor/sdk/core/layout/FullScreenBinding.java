/*
 * Inflates the full-screen layout and collects its fixed set of child views into one holder of
 * final references, so callers can reach each view without repeated lookups. The only way to build
 * an instance is inflate. It inflates the layout with no parent, then looks up each required view
 * by id in a fixed order. It stops at the first lookup that comes back null by calling
 * throwMissing, which raises an exception naming that id. Only when every lookup succeeds does it
 * call the private constructor, which just stores the references, with the inflated root serving
 * as both rootLayout and rootFrame.
 */
package com.jallelor.sdk.core.layout;

import util.BoundsCalculator;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.jallelor.sdk.R;
import com.jallelor.sdk.core.view.DebugOverlayView;
import com.jallelor.sdk.core.view.HovalView;
import com.jallelor.sdk.core.view.LogoView;
import com.jallelor.sdk.core.render.RendererView;

public final class FullScreenBinding {

    /**
     * Holds the same object as rootFrame, and both getRootLayout and getRoot return it.
     */
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final LogoView logoView;

    @NonNull
    public final DebugOverlayView debugOverlay;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final AppCompatTextView promptText;

    @NonNull
    public final RendererView rendererView;

    @NonNull
    public final AppCompatTextView debugText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Unlike the other views, this one is private, so code outside this class cannot reach the
     * header row through the binding.
     */
    @NonNull
    private LinearLayout header;

    @NonNull
    public final FrameLayout headerContainer;

    @NonNull
    public final HovalView hovalView;

    @NonNull
    public final ImageView histogramPreview;

    /**
     * Stores the references exactly as given, with no checks; inflate has already ensured none is
     * null and passes the same root for rootView and rootFrame.
     */
    private FullScreenBinding(
            @NonNull final FrameLayout rootView,
            @NonNull final ImageView closeButton,
            @NonNull final FrameLayout rootFrame,
            @NonNull final LinearLayout header,
            @NonNull final FrameLayout headerContainer,
            @NonNull final HovalView hovalView,
            @NonNull final ImageView histogramPreview,
            @NonNull final LogoView logoView,
            @NonNull final DebugOverlayView debugOverlay,
            @NonNull final ImageView logoImage,
            @NonNull final AppCompatTextView promptText,
            @NonNull final RendererView rendererView,
            @NonNull final AppCompatTextView debugText,
            @NonNull final AppCompatTextView titleText) {
        this.rootLayout = rootView;
        this.closeButton = closeButton;
        this.rootFrame = rootFrame;
        this.header = header;
        this.headerContainer = headerContainer;
        this.hovalView = hovalView;
        this.histogramPreview = histogramPreview;
        this.logoView = logoView;
        this.debugOverlay = debugOverlay;
        this.logoImage = logoImage;
        this.promptText = promptText;
        this.rendererView = rendererView;
        this.debugText = debugText;
        this.titleText = titleText;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return this.rootLayout;
    }

    /**
     * Returns the same object as getRootLayout, typed as a plain View for callers that only need a
     * generic root.
     */
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static FullScreenBinding inflate(@NonNull final LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root comes back detached and the caller
        // decides where to add it; layout params on the root are not resolved against any parent.
        final View rootView = inflater.inflate(R.layout.activity_full_screen, null, false);

        // The single id variable is reassigned before each lookup, so the failure branch always
        // reports the id that was just searched for.
        int id = R.id.jallelor__closeButtonImageView;
        final ImageView closeButton = (ImageView) BoundsCalculator.findChildViewById(id, rootView);
        if (closeButton == null) {
            // throwMissing never returns normally; the return only satisfies the compiler, and
            // later lookups are skipped once one view is missing.
            return throwMissing(rootView, id);
        }

        // The cast requires the layout's root to be a FrameLayout; any other root type fails here
        // with a ClassCastException, after the close button lookup has already run.
        final FrameLayout rootFrame = (FrameLayout) rootView;

        id = R.id.jallelor__header;
        final LinearLayout header = (LinearLayout) BoundsCalculator.findChildViewById(id, rootView);
        if (header == null) {
            return throwMissing(rootView, id);
        }

        id = R.id.jallelor_header_container;
        final FrameLayout headerContainer = (FrameLayout) BoundsCalculator.findChildViewById(id, rootView);
        if (headerContainer == null) {
            return throwMissing(rootView, id);
        }

        id = R.id.jallelor__hovalView;
        final HovalView hovalView = (HovalView) BoundsCalculator.findChildViewById(id, rootView);
        if (hovalView == null) {
            return throwMissing(rootView, id);
        }

        id = R.id.jallelor__imageHistogramPreView;
        final ImageView histogramPreview = (ImageView) BoundsCalculator.findChildViewById(id, rootView);
        if (histogramPreview == null) {
            return throwMissing(rootView, id);
        }

        id = R.id.jallelor__jallelorLogoImageView;
        final LogoView logoView = (LogoView) BoundsCalculator.findChildViewById(id, rootView);
        if (logoView == null) {
            return throwMissing(rootView, id);
        }

        id = R.id.jallelor__liveness_debug_overlay;
        final DebugOverlayView debugOverlay = (DebugOverlayView) BoundsCalculator.findChildViewById(id, rootView);
        if (debugOverlay == null) {
            return throwMissing(rootView, id);
        }

        id = R.id.jallelor__logoImageView;
        final ImageView logoImage = (ImageView) BoundsCalculator.findChildViewById(id, rootView);
        if (logoImage == null) {
            return throwMissing(rootView, id);
        }

        id = R.id.jallelor__promptTextView;
        final AppCompatTextView promptText = (AppCompatTextView) BoundsCalculator.findChildViewById(id, rootView);
        if (promptText == null) {
            return throwMissing(rootView, id);
        }

        id = R.id.jallelor__rendererView;
        final RendererView rendererView = (RendererView) BoundsCalculator.findChildViewById(id, rootView);
        if (rendererView == null) {
            return throwMissing(rootView, id);
        }

        id = R.id.jallelor__textViewDebug;
        final AppCompatTextView debugText = (AppCompatTextView) BoundsCalculator.findChildViewById(id, rootView);
        if (debugText == null) {
            return throwMissing(rootView, id);
        }

        id = R.id.jallelor__titleTextView;
        final AppCompatTextView titleText = (AppCompatTextView) BoundsCalculator.findChildViewById(id, rootView);
        if (titleText == null) {
            return throwMissing(rootView, id);
        }

        // rootFrame is passed twice, once as the root layout and once as the rootFrame field, so
        // both fields refer to the same inflated view.
        return new FullScreenBinding(
                rootFrame,
                closeButton,
                rootFrame,
                header,
                headerContainer,
                hovalView,
                histogramPreview,
                logoView,
                debugOverlay,
                logoImage,
                promptText,
                rendererView,
                debugText,
                titleText);
    }

    @NonNull
    private static FullScreenBinding throwMissing(final View rootView, final int idMissing) {
        // getResourceName returns the full name of the id in package:type/entry form, and it
        // throws Resources.NotFoundException instead if the id is unknown to the resources.
        final String idName = rootView.getResources().getResourceName(idMissing);
        final String missingId = "ID: " + idName;
        // A NullPointerException is raised even though nothing is dereferenced, so a missing view
        // shows up the same way as a null reference would.
        throw new NullPointerException("Missing required view with ".concat(missingId));
    }
}
