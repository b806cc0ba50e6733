/*
 * Holds the six values of a quality-check request in final fields that only the constructor sets.
 * When m_2's Gson converts it, each field is written under the name in its b_2 annotation, so a
 * Java field can be renamed without changing the JSON.
 */
package com.dorlemex.documentdetector.controller.server.model.parameter;

import za.b_2;

/** The body of a quality check: where the upload lies and what document it should be. */
public class DocumentQualityParam {
    @b_2("bucket")
    private final String bucket;
    @b_2("key")
    private final String key;
    @b_2("expectedDocument")
    private final String expectedDocument;
    @b_2("peopleId")
    private final String peopleId;
    @b_2("trackingId")
    private final String trackingId;
    /**
     * A null value here, as in any of these fields, is left out of the JSON, because m_2 builds
     * its Gson without serializeNulls.
     */
    @b_2("previousSignedResponse")
    private final String previousSignedResponse;

    public DocumentQualityParam(String bucket, String key, String expectedDocument, String peopleId,
                                String trackingId, String previousSignedResponse) {
        this.bucket = bucket;
        this.key = key;
        this.expectedDocument = expectedDocument;
        this.peopleId = peopleId;
        this.trackingId = trackingId;
        this.previousSignedResponse = previousSignedResponse;
    }

    public String getExpectedDocument() {
        return expectedDocument;
    }

    public String getPeopleId() {
        return peopleId;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public String getPreviousSignedResponse() {
        return previousSignedResponse;
    }
}
