/*
 * Carries the outcome of a detection run: either an array of captures with a tracking id, type and
 * signed response, or an SDKFailure. wasSuccessful looks only at whether sdkFailure is null. A
 * result built with a count therefore reports success until setSdkFailure is given a non-null
 * failure. There is no setter for captures, so the array returned by getCaptures is the only way
 * to fill its slots.
 */
package com.dorlemex.documentdetector.output;

import com.dorlemex.documentdetector.output.failure.SDKFailure;

import java.io.Serializable;

import serialization.JsonField;

@Deprecated
public class DocumentDetectorResult implements Serializable {

    public static final String PARAMETER_NAME = "DocumentDetectorResult";
    @JsonField("type")
    private String type;
    @JsonField("captures")
    private final Capture[] captures;
    @JsonField("trackingId")
    private String trackingId;
    public static final int LENS_FACING_FRONT = 0;
    public static final int LENS_FACING_BACK = 1;
    @JsonField("signedResponse")
    private String signedResponse;
    @JsonField("sdkFailure")
    private SDKFailure sdkFailure;

    public DocumentDetectorResult(int quantidadeCaptures) {
        // Every slot starts as null; a count of 0 gives an empty array, and a negative count
        // throws NegativeArraySizeException.
        this.captures = new Capture[quantidadeCaptures];
        this.trackingId = null;
        this.sdkFailure = null;
    }

    /**
     * Leaves captures null, so check wasSuccessful before reading getCaptures.
     */
    public DocumentDetectorResult(SDKFailure sdkFailure) {
        this.captures = null;
        this.sdkFailure = sdkFailure;
    }

    public Capture[] getCaptures() {
        return this.captures;
    }

    public SDKFailure getSdkFailure() {
        return this.sdkFailure;
    }

    public String getSignedResponse() {
        return this.signedResponse;
    }

    public String getTrackingId() {
        return this.trackingId;
    }

    public String getType() {
        return this.type;
    }

    public void setSdkFailure(SDKFailure sdkFailure) {
        this.sdkFailure = sdkFailure;
    }

    public void setSignedResponse(String signedResponse) {
        this.signedResponse = signedResponse;
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean wasSuccessful() {
        return this.sdkFailure == null;
    }
}
