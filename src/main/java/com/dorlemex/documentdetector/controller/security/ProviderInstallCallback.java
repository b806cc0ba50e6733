/*
 * Reports the outcome of an asynchronous GMS security-provider install back to a thread blocked in
 * SecurityProvider.checkOnUiThread, through the latch and flag shared with it. Both callbacks
 * release the latch. Before releasing it, the failure path records error 50 on the provider, logs
 * an SDK result event and clears the shared success flag.
 */
package com.dorlemex.documentdetector.controller.security;

import enums.AnalyticsEventData;

import app.properties.CafSDKResultProperties;

import android.content.Intent;

import com.dorlemex.documentdetector.di.DocumentDetectorAnalytics;
import com.google.android.gms.security.ProviderInstaller;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import strings.StringDecryptor;

public final class ProviderInstallCallback implements ProviderInstaller.ProviderInstallListener {

    public final SecurityProvider securityProvider;
    public final CountDownLatch latch;
    public final AtomicBoolean success;

    public ProviderInstallCallback(SecurityProvider securityProvider, CountDownLatch latch, AtomicBoolean success) {
        this.securityProvider = securityProvider;
        this.latch = latch;
        this.success = success;
    }

    @Override
    public final void onProviderInstalled() {
        // Success only releases the waiter and leaves the shared flag at its initial true.
        latch.countDown();
    }

    @Override
    public final void onProviderInstallFailed(int i, Intent intent) {
        // This must run before the map below is built. That way getErrorMessage returns the
        // message for code 50, which is then suffixed with "50".
        securityProvider.setErrorCode(50);
        DocumentDetectorAnalytics.logEvent(AnalyticsEventData.SDK_RESULT,
                new CafSDKResultProperties(StringDecryptor.decrypt(-12958320600562L), new HashMap<String, String>() {
                    {
                        put(StringDecryptor.decrypt(-12507349034482L), StringDecryptor.decrypt(-12558888642034L));
                        put(StringDecryptor.decrypt(-12636198053362L), securityProvider.getErrorMessage() + 50);
                    }
                }, null));
        // The flag is cleared before countDown, so the waiter sees false once it is released.
        success.set(false);
        latch.countDown();
    }
}
