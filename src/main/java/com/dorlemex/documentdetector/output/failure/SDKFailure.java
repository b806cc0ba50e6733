/*
 * The abstract base of the failure reasons, holding a message and two integer codes. Only the
 * two-argument constructor sets the codes, copying one value into both code and securityErrorCode.
 * The other constructors leave both codes at zero and the message set or null. Each subclass
 * chooses which of these constructors to call.
 */
package com.dorlemex.documentdetector.output.failure;

import androidx.annotation.NonNull;

import java.io.Serializable;

import serialization.JsonField;

@Deprecated
public abstract class SDKFailure implements Serializable {
    public static final String PARAMETER_NAME = "SDKFailure";
    @JsonField("message")
    private String message;
    @Deprecated
    @JsonField("code")
    private int code;
    public int securityErrorCode;

    public SDKFailure() {
    }

    public SDKFailure(String message) {
        this.message = message;
    }

    public SDKFailure(String message, int code) {
        this.message = message;
        this.code = code;
        this.securityErrorCode = code;
    }

    @Deprecated
    public int getCode() {
        return this.code;
    }

    @NonNull
    public String getMessage() {
        return this.message;
    }

    public int getSecurityErrorCode() {
        return this.securityErrorCode;
    }
}
