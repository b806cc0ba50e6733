/*
 * Fills one field of a shared ServiceHolder with an Android system service, chosen by the step
 * number so that each step can run as its own Runnable. The holder's context must already be set
 * before run is called. Steps 0 and 2 fetch the subscription service and the package manager
 * directly. Step 1 and the default case first check a device feature and store null when that
 * feature is absent.
 */
package io.seon.androidsdk.service;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Resolves one system service into the holder, chosen by {@code step}.
 */
public final class ServiceInitTask2 implements Runnable {

    public final ServiceHolder target;
    /**
     * 0 selects subscription, 1 telecom, 2 package manager, and any other value telephony.
     */
    public final int step;

    public ServiceInitTask2(ServiceHolder holder, int step) {
        this.step = step;
        this.target = holder;
    }

    @Override
    public final void run() {
        ServiceHolder holder = this.target;
        switch (this.step) {
            case 0: {
                Context mCtx = holder.context;
                AtomicInteger atomicInteger = SharedState.counter;
                holder.subscriptionManager = (SubscriptionManager) mCtx.getSystemService("telephony_subscription_service");
                return;
            }
            case 1: {
                Context mCtx2 = holder.context;
                AtomicInteger ai = SharedState.counter;
                PackageManager pm = mCtx2.getPackageManager();
                TelecomManager tm = null;
                // Without the telecom feature the field is explicitly overwritten with null, so
                // readers see null on unsupported devices.
                boolean hasTelecom = pm.hasSystemFeature("android.software.telecom");
                if (hasTelecom) {
                    tm = (TelecomManager) mCtx2.getSystemService("telecom");
                }
                holder.telecomManager = tm;
                return;
            }
            case 2: {
                Context mCtx3 = holder.context;
                AtomicInteger ai2 = SharedState.counter;
                holder.packageManager = mCtx3.getPackageManager();
                return;
            }
            // Every step outside 0 to 2, including negative values, ends up here.
            default: {
                Context mCtx4 = holder.context;
                AtomicInteger ai3 = SharedState.counter;
                PackageManager pm2 = mCtx4.getPackageManager();
                TelephonyManager tm2 = null;
                boolean hasTelephony = pm2.hasSystemFeature("android.hardware.telephony");
                if (hasTelephony) {
                    tm2 = (TelephonyManager) mCtx4.getSystemService("phone");
                }
                holder.telephonyManager = tm2;
                return;
            }
        }
    }
}
