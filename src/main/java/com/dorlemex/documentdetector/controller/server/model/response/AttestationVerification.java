package com.dorlemex.documentdetector.controller.server.model.response;

import com.google.gson.m_2;

import za.b_2;

/** The answer to an attestation request: the attestation token and the customer's hash. */
public class AttestationVerification {
    @b_2("attestation")
    private String attestation;
    @b_2("customerHash")
    private String customerHash;

    public String getAttestation() {
        return attestation;
    }

    public String getCustomerHash() {
        return customerHash;
    }

    public String toJson() {
        return new m_2().gson.toJson(this);
    }
}
