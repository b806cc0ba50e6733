package io.seon.androidsdk.service;

/** Receives the finished fingerprint ("Android;appId;nonce;cipher"). */
public interface FingerprintCallback {
    void onFingerprint(String fingerprint);
}
