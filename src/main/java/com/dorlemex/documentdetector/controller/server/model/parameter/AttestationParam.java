package com.dorlemex.documentdetector.controller.server.model.parameter;

import za.b_2;

/** The body of an attestation request: the token being renewed (null for a first one). */
public class AttestationParam {
    @b_2("token")
    private final String token;

    public AttestationParam(String token) {
        this.token = token;
    }
}
