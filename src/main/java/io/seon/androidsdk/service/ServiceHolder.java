/*
 * Holds a context and the subscription, telecom, package and telephony managers read from it. Only
 * the context is set at construction, so each manager field stays null until assigned.
 */
package io.seon.androidsdk.service;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

/** The system services the collector reads; ServiceInitTask2 fills one per step. */
public final class ServiceHolder {
    public final Context context;
    public SubscriptionManager subscriptionManager;
    public TelecomManager telecomManager;
    public PackageManager packageManager;
    public TelephonyManager telephonyManager;

    public ServiceHolder(Context context) {
        this.context = context;
    }
}
