/*
 * Holds the options for document upload as a mutable, serializable bean: whether upload is
 * enabled, whether images are compressed, the accepted file formats, a size limit, two layout
 * resource ids and an intent string. Both constructors give every field the same defaults except
 * enable and the intent, which each decode from a different constant. Setters return the same
 * instance so calls can be chained. All of them except setIntent ignore a null argument, so the
 * current value stays. toString reports enable, compress, formats and maxFileSize, but leaves out
 * the layouts and the intent.
 */
package com.dorlemex.documentdetector.input;

import com.dorlemex.documentdetector.R;

import java.io.Serializable;
import java.util.Arrays;

import strings.StringDecryptor;

@Deprecated
public class UploadSettings implements Serializable {

    public Integer activityLayout;
    public Integer popUpLayout;
    public Boolean enable;
    public Boolean compress;
    public String intent;
    public FileFormat[] fileFormats;
    public Integer maxFileSize;

    public UploadSettings() {
        this.enable = true;
        this.activityLayout = R.layout.activity_upload_image;
        this.popUpLayout = R.layout.popup_upload_document_caf;
        this.compress = true;
        // Five formats are accepted by default, and each instance gets its own new array.
        this.fileFormats = new FileFormat[]{FileFormat.PDF, FileFormat.JPG, FileFormat.JPEG, FileFormat.PNG, FileFormat.HEIF};
        this.maxFileSize = 10000;
        // default intent is kept as an encrypted string
        this.intent = StringDecryptor.decrypt(-4407040714226L);
    }

    /**
     * Uses the same defaults as the no-argument constructor, but enable comes from the argument
     * and the intent is decoded from a different constant.
     */
    public UploadSettings(boolean enable) {
        this.enable = enable;
        this.activityLayout = R.layout.activity_upload_image;
        this.popUpLayout = R.layout.popup_upload_document_caf;
        this.compress = true;
        this.fileFormats = new FileFormat[]{FileFormat.PDF, FileFormat.JPG, FileFormat.JPEG, FileFormat.PNG, FileFormat.HEIF};
        this.maxFileSize = 10000;
        this.intent = StringDecryptor.decrypt(-4553069602290L);
    }

    public Integer getActivityLayout() {
        return this.activityLayout;
    }

    public FileFormat[] getFileFormats() {
        return this.fileFormats;
    }

    public String getIntent() {
        return this.intent;
    }

    public Integer getMaxFileSize() {
        return this.maxFileSize;
    }

    public Integer getPopUpLayout() {
        return this.popUpLayout;
    }

    public Boolean isCompress() {
        return this.compress;
    }

    public Boolean isEnable() {
        return this.enable;
    }

    public UploadSettings setActivityLayout(Integer activityLayout) {
        if (activityLayout != null) {
            this.activityLayout = activityLayout;
        }

        return this;
    }

    public UploadSettings setCompress(Boolean compress) {
        if (compress != null) {
            this.compress = compress;
        }

        return this;
    }

    public UploadSettings setEnable(Boolean enable) {
        if (enable != null) {
            this.enable = enable;
        }

        return this;
    }

    /**
     * Stores the caller's array itself rather than a copy, so later changes to that array show
     * through getFileFormats.
     */
    public UploadSettings setFileFormats(FileFormat[] fileFormats) {
        if (fileFormats != null) {
            this.fileFormats = fileFormats;
        }

        return this;
    }

    /**
     * Unlike the other setters, a null argument here does replace the stored value, so getIntent
     * then returns null.
     */
    public UploadSettings setIntent(String intent) {
        this.intent = intent;
        return this;
    }

    public UploadSettings setMaxFileSize(Integer maxFileSize) {
        if (maxFileSize != null) {
            this.maxFileSize = maxFileSize;
        }

        return this;
    }

    public UploadSettings setPopUpLayout(Integer popUpLayout) {
        if (popUpLayout != null) {
            this.popUpLayout = popUpLayout;
        }

        return this;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the formats element by element, and a null array prints as the
        // text null.
        return StringDecryptor.decrypt(-4699098490354L) + this.enable + StringDecryptor.decrypt(-4797882738162L) + this.compress + StringDecryptor.decrypt(-4849422345714L) + (this.fileFormats != null ? Arrays.toString(this.fileFormats) : null) + StringDecryptor.decrypt(-4913846855154L) + this.maxFileSize + '}';
    }
}
