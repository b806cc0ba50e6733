package io.seon.androidsdk.service;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;

/**
 * The collected device data ({@link #json}) with what encrypts it: {@code holder.tertiary} is the
 * request's NativeCipherContext.
 */
public final class FingerprintRequest {
    public static final Logger logger = new Logger("SeonFingerprint");

    public final Context context;
    public final JSONObject json;
    public final Holder holder;

    public FingerprintRequest(Context context, JSONObject json, Holder holder) {
        this.context = context;
        this.json = json;
        this.holder = holder;
    }

    /**
     * With location enabled, puts "device_location": the last known location of the best provider
     * with status SUCCESS, or only the status that says why there is none.
     */
    public void addLocation(Boolean enabled) {
        if (!Boolean.TRUE.equals(enabled)) {
            return;
        }
        JSONObject location = new JSONObject();
        try {
            LocationStatus status;
            try {
                LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                String provider = manager.getBestProvider(new Criteria(), false);
                Location last = provider == null ? null : manager.getLastKnownLocation(provider);
                if (last == null) {
                    status = LocationStatus.LOCATION_UNAVAILABLE;
                } else {
                    location.put("latitude", last.getLatitude());
                    location.put("longitude", last.getLongitude());
                    location.put("accuracy", last.getAccuracy());
                    status = LocationStatus.SUCCESS;
                }
            } catch (SecurityException e) {
                status = LocationStatus.PERMISSION_DENIED;
            }
            location.put("status", status.name());
            json.put("device_location", location);
        } catch (JSONException e) {
            logger.logError(e, 6);
        }
    }

    /** Holds the request's cipher context in {@link #tertiary}. */
    public static final class Holder {
        public Object tertiary;
    }
}
