/*
 * Carries a quality check's answer: Gson fills the fields from the JSON names in their b_2
 * annotations, and toJson writes them back under the same names through a new m_2.
 */
package com.dorlemex.documentdetector.controller.server.model.response;

import com.google.gson.m_2;

import za.b_2;

/** The answer to a quality check: whether the picture passed, and the signed response. */
public class DocumentQuality {
    /**
     * If the JSON has no isValid member, this stays false.
     */
    @b_2("isValid")
    private boolean isValid;
    @b_2("documentType")
    private String documentType;
    @b_2("message")
    private String message;
    @b_2("signedResponse")
    private String signedResponse;

    public boolean isValid() {
        return isValid;
    }

    public String getDocumentType() {
        return documentType;
    }

    public String getMessage() {
        return message;
    }

    public String getSignedResponse() {
        return signedResponse;
    }

    public String toJson() {
        return new m_2().gson.toJson(this);
    }
}
