package io.seon.androidsdk.service;

/** The fingerprint SDK's service holder: its sensor service, made once a context is there. */
public final class g0_2 {
    public Z_2 g;
}
