package callbacks;

import io.seon.androidsdk.service.FingerprintCallback;

/** A fingerprint callback that is also told when the device location could not be had. */
public interface LocationCallback extends FingerprintCallback {
    void onStatus(int code, String fingerprint);
}
