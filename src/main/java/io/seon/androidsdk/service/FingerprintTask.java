/*
 * Builds the final fingerprint string on an executor thread and hands it to a callback. run adds
 * location data to the request and serializes its JSON. It then encrypts the bytes through the
 * native handler with a random nonce and joins platform, app id, nonce and ciphertext with
 * semicolons. When the callback also handles location and the request reports a location status
 * other than SUCCESS, the result goes to onStatus instead of onFingerprint. A failure to serialize
 * or encrypt gives a null result, and the executor is shut down on each of these paths.
 */
package io.seon.androidsdk.service;

import android.content.Context;
import android.util.Base64;

import java.security.SecureRandom;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import callbacks.LocationCallback;
import errors.FingerprintException;
import logging.Logger;

public final class FingerprintTask implements Runnable {
    public final String appId;
    public final FingerprintCallback callback;
    public final ExecutorService executor;
    public final Boolean locationEnabled;
    public final FingerprintRequest request;

    public FingerprintTask(final FingerprintRequest request, final Boolean locationEnabled, final FingerprintCallback callback, final String appId, final ExecutorService executor) {
        this.request = request;
        this.locationEnabled = locationEnabled;
        this.callback = callback;
        this.appId = appId;
        this.executor = executor;
    }

    @Override
    public final void run() {
        final Boolean locationEnabled = this.locationEnabled;
        final String appId = this.appId;
        final ExecutorService executor = this.executor;
        final FingerprintRequest request = this.request;
        final Logger logger = FingerprintRequest.logger;
        try {
            request.addLocation(locationEnabled);
            String payload = null;
            // payload stays null when the JSON is missing or toString fails; the throw after the
            // success branch turns that into a null callback.
            serialize: {
                try {
                    if (request.json != null) {
                        payload = request.json.toString(0);
                        break serialize;
                    }
                }
                catch (JSONException e) {
                    logger.logError(e, 6);
                }
                payload = null;
            }
            if (payload != null) {
                final FingerprintCallback callback = this.callback;
                String result;
                try {
                    // 16 random bytes become a 24-character Base64 nonce. NO_WRAP keeps newlines
                    // out of the joined result.
                    final byte[] nonceBytes = new byte[16];
                    new SecureRandom().nextBytes(nonceBytes);
                    final String nonce = Base64.encodeToString(nonceBytes, Base64.NO_WRAP);
                    final byte[] plain = Base64Util.decode(payload);
                    // The request's holder must carry a NativeCipherContext whose fields hold a
                    // Context and a JNIHandler.
                    final NativeCipherContext cipherContext = (NativeCipherContext) request.holder.tertiary;
                    final byte[] encrypted = Base64.encode(((JNIHandler) cipherContext.nativeHandler).encrypt((Context) cipherContext.context, plain, plain.length, nonceBytes, 1), Base64.NO_WRAP);
                    // For app id abc this yields "Android;abc;" followed by the 24-character
                    // nonce, a semicolon and the Base64 ciphertext.
                    result = "Android" + ";" + appId + ";" + nonce + ";" + new String(encrypted);
                }
                catch (FingerprintException e) {
                    logger.logError(e, 3);
                    // On an encryption failure this calls back with no result and shuts down the
                    // executor.
                    callback.onFingerprint(null);
                    executor.shutdown();
                    return;
                }
                deliver: {
                    try {
                        // request.json is non-null here, since a non-null payload could only come
                        // from it.
                        if (callback instanceof LocationCallback && request.json.has("device_location")) {
                            final JSONObject jsonObject = request.json.getJSONObject("device_location");
                            if (jsonObject != JSONObject.NULL && jsonObject.has("status")) {
                                final String status = jsonObject.getString("status");
                                // valueOf throws on a status that is not a LocationStatus name;
                                // the empty catch then routes the result to onFingerprint. Because
                                // code is computed before the SUCCESS check, even SUCCESS must be
                                // a valid name.
                                final int code = LocationStatus.valueOf(status).code;
                                if (!"SUCCESS".equals(status)) {
                                    ((LocationCallback) callback).onStatus(code, result);
                                    break deliver;
                                }
                            }
                        }
                    }
                    catch (Exception ignored) {}
                    // Reached for plain callbacks, a SUCCESS status, a missing status or any
                    // lookup error.
                    callback.onFingerprint(result);
                }
                // Gives running work three seconds to finish, then interrupts it and waits three
                // more, logging if the pool is still alive.
                try {
                    executor.shutdown();
                    try {
                        if (!executor.awaitTermination(3L, TimeUnit.SECONDS)) {
                            executor.shutdownNow();
                            if (!executor.awaitTermination(3L, TimeUnit.SECONDS)) {
                                logger.log(5, "Pool didn't terminate");
                            }
                        }
                    }
                    catch (InterruptedException e) {
                        executor.shutdownNow();
                        // Restores the interrupt flag that awaitTermination cleared.
                        Thread.currentThread().interrupt();
                    }
                    return;
                }
                catch (FingerprintException e) {
                    logger.logError(e, 3);
                    return;
                }
            }
            // Reached only when payload is null.
            throw new FingerprintException("Fingerprint could not be generated");
        }
        catch (FingerprintException e) {
            logger.logError(e, 3);
            this.callback.onFingerprint(null);
            executor.shutdown();
        }
    }
}
