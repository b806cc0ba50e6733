/*
 * Inflates the retry screen's layout and looks up its retry button and title by id, failing at
 * once when either one is missing. Both inflate overloads end in bind, and getRoot returns the
 * layout's LinearLayout root.
 */
package io.caf.sdk.caffaceliveness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.reidopitaco.R;

import io.caf.sdk.designsystem.components.button.CafPrimaryButtonView;
import io.caf.sdk.designsystem.components.text.CafTitleView;

/** Binds the views of activity_caf_faceliveness_retry (the retry screen) to typed fields. */
public final class ActivityCafFacelivenessRetryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CafPrimaryButtonView btRetry;

    @NonNull
    public final CafTitleView cafTitleView;

    private ActivityCafFacelivenessRetryBinding(@NonNull LinearLayout rootView,
            @NonNull CafPrimaryButtonView btRetry, @NonNull CafTitleView cafTitleView) {
        this.rootView = rootView;
        this.btRetry = btRetry;
        this.cafTitleView = cafTitleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCafFacelivenessRetryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCafFacelivenessRetryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching so that its own root comes back, then added by
        // hand; passing attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_caf_faceliveness_retry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCafFacelivenessRetryBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up, so when one is missing the exception names the first
        // absent id. btRetry is checked before cafTitleView.
        int id = R.id.btRetry;
        CafPrimaryButtonView btRetry = ViewBindings.findChildViewById(rootView, id);
        if (btRetry != null) {
            id = R.id.cafTitleView;
            CafTitleView cafTitleView = ViewBindings.findChildViewById(rootView, id);
            if (cafTitleView != null) {
                // The root is cast to LinearLayout, so a layout with another root type fails here
                // with a ClassCastException.
                return new ActivityCafFacelivenessRetryBinding((LinearLayout) rootView, btRetry, cafTitleView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
