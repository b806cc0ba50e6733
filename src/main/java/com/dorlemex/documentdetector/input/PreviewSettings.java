/*
 * Holds the visibility flag and four texts for the confirmation screen where a captured image is
 * accepted or retried. Each text is an optional custom string with a string resource id as its
 * fallback. Both constructors set the ids to the preview_* defaults; the String setters replace
 * the custom text and the Integer setters replace the id. Each getter returns the custom text when
 * it is non-null, and otherwise the resource read through the given Activity.
 */
package com.dorlemex.documentdetector.input;

import text.ToStringHelper;

import android.app.Activity;

import androidx.annotation.NonNull;

import crypto.BitMath;

import com.dorlemex.documentdetector.R;

import java.io.Serializable;

import strings.StringDecryptor;

import serialization.SerializedName;

/**
 * Settings of the Confirmation Screen, where the captured document image is shown to the user
 * for acceptance, or for a new capture attempt.
 */
@Deprecated
public class PreviewSettings implements Serializable {

    /**
     * The annotations give serialized keys that differ from some field names; for example, title
     * is keyed titleMessage and confirmLabel is keyed confirmLabelMessage. The resource ids carry
     * no key.
     */
    @SerializedName("show")
    boolean show;

    @SerializedName("titleMessage")
    String title;
    @SerializedName("subtitleMessage")
    String subtitle;
    @SerializedName("confirmLabelMessage")
    String confirmLabel;
    @SerializedName("retryLabelMessage")
    String retryLabel;

    /**
     * Fallback ids held in public fields. If one is assigned null directly, the matching getter
     * throws NullPointerException when it unboxes the id while the custom text is absent.
     */
    public Integer titleResId;
    public Integer subtitleResId;
    public Integer confirmLabelResId;
    public Integer retryLabelResId;

    /**
     * Creates confirmation screen settings with given parameters
     *
     * @param show whether the Confirmation Screen is shown
     */
    public PreviewSettings(boolean show) {
        this.show = show;
        this.titleResId = R.string.preview_title;
        this.subtitleResId = R.string.preview_subtitle;
        this.confirmLabelResId = R.string.preview_accept;
        this.retryLabelResId = R.string.preview_try_again;
        this.title = null;
        this.subtitle = null;
        this.confirmLabel = null;
        this.retryLabel = null;
    }

    public PreviewSettings(boolean show, String title, String subtitle, String confirmLabel, String retryLabel) {
        this.show = show;
        this.titleResId = R.string.preview_title;
        this.subtitleResId = R.string.preview_subtitle;
        this.confirmLabelResId = R.string.preview_accept;
        this.retryLabelResId = R.string.preview_try_again;
        this.title = title;
        this.subtitle = subtitle;
        this.confirmLabel = confirmLabel;
        this.retryLabel = retryLabel;
    }


    /**
     * Void String overloads sit beside chained Integer overloads of the same names. A bare null
     * argument matches both and does not compile, so a cast is needed to clear a custom text.
     */
    public void setConfirmLabel(String confirmLabel) {
        this.confirmLabel = confirmLabel;
    }

    public void setRetryLabel(String retryLabel) {
        this.retryLabel = retryLabel;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * An empty custom string is returned as is; only null falls back to the resource.
     */
    public String getConfirmLabel(Activity activity) {
        return this.confirmLabel == null ? activity.getString(this.confirmLabelResId) : this.confirmLabel;
    }

    public String getRetryLabel(Activity activity) {
        return this.retryLabel == null ? activity.getString(this.retryLabelResId) : this.retryLabel;
    }

    public String getSubtitle(Activity activity) {
        return this.subtitle == null ? activity.getString(this.subtitleResId) : this.subtitle;
    }

    public String getTitle(Activity activity) {
        return this.title == null ? activity.getString(this.titleResId) : this.title;
    }

    public boolean isShow() {
        return show;
    }

    @NonNull
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecryptor.decrypt(-4978271364594L)).append(this.show);
        sb.append(StringDecryptor.decrypt(-5072760645106L));
        BitMath.appendField(sb, this.title, '\'', -5145775089138L);
        BitMath.appendField(sb, this.subtitle, '\'', -5231674435058L);
        BitMath.appendField(sb, this.confirmLabel, '\'', -5334753650162L);
        return ToStringHelper.closeWithString(sb, this.retryLabel, "'}");
    }

    public PreviewSettings setConfirmLabel(@NonNull Integer resourceId) {
        // A null id is ignored and the current id is kept, despite the @NonNull annotation.
        if (resourceId != null) this.confirmLabelResId = resourceId;
        return this;
    }

    public PreviewSettings setRetryLabel(@NonNull Integer resourceId) {
        if (resourceId != null) this.retryLabelResId = resourceId;
        return this;
    }

    public PreviewSettings setSubtitle(@NonNull Integer resourceId) {
        if (resourceId != null) this.subtitleResId = resourceId;
        return this;
    }

    public PreviewSettings setTitle(@NonNull Integer resourceId) {
        if (resourceId != null) this.titleResId = resourceId;
        return this;
    }

}
