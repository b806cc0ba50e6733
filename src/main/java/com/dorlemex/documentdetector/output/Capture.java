/*
 * Describes one captured image: a local file path, a remote URL, a label, and optional quality,
 * confidence and signed-response values. Any field a constructor does not set stays null.
 * Depending on how the object was built, getQuality, getConfidence or getSignedResponse may
 * therefore return null. getImage decodes the file at imagePath each time it is called, and
 * toString renders the object as JSON through Gson.
 */
package com.dorlemex.documentdetector.output;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.Gson;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

import serialization.JsonField;

@Deprecated
public class Capture implements Serializable {

    @JsonField("imagePath")
    private final String imagePath;
    @JsonField("imageUrl")
    private final String imageUrl;
    @JsonField("quality")
    private final Double quality;
    @JsonField("label")
    private final String label;
    @JsonField("signedResponse")
    private String signedResponse;
    @JsonField("confidence")
    private Float confidence;

    public Capture(String imagePath, String imageUrl, String label) {
        this.imagePath = imagePath;
        this.imageUrl = imageUrl;
        this.label = label;
        this.quality = null;
    }

    public Capture(String imagePath, String imageUrl, String label, Float confidence) {
        this.imagePath = imagePath;
        this.imageUrl = imageUrl;
        this.label = label;
        this.quality = null;
        this.confidence = confidence;
    }

    public Capture(String imagePath, String imageUrl, String label, Double quality, Float confidence) {
        this.imagePath = imagePath;
        this.imageUrl = imageUrl;
        this.label = label;
        this.quality = quality;
        this.confidence = confidence;
    }

    /**
     * Takes a primitive double that is boxed into quality, so this form never leaves quality null,
     * while confidence stays null.
     */
    public Capture(String imagePath, String imageUrl, String label, double quality, String signedResponse) {
        this.imagePath = imagePath;
        this.imageUrl = imageUrl;
        this.label = label;
        this.quality = quality;
        this.signedResponse = signedResponse;
    }

    public Float getConfidence() {
        return this.confidence;
    }

    /**
     * Reads and decodes the file again on every call, with no caching. BitmapFactory.decodeFile
     * returns null when the file is missing or cannot be decoded.
     */
    public Bitmap getImage() {
        return BitmapFactory.decodeFile(this.imagePath);
    }

    public String getImagePath() {
        return this.imagePath;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getLabel() {
        return this.label;
    }

    public Double getQuality() {
        return this.quality;
    }

    public String getSignedResponse() {
        return this.signedResponse;
    }

    @Override
    @NotNull
    public String toString() {
        // Creates a new Gson instance on each call and serializes this object's fields.
        return (new Gson()).toJson(this);
    }
}
