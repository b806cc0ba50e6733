package io.seon.androidsdk.service;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

/**
 * The fingerprint SDK's location service: registered with [h] for each provider, it keeps the last
 * location it is told; s says it registered.
 */
public final class o_2 implements LocationListener {
    public final LocationManager h;
    public boolean s;
    public Location last;

    public o_2(LocationManager manager) {
        h = manager;
    }

    /** The minimum time between updates from [provider], in milliseconds: passive gets them as they come. */
    public long j(String provider) {
        return LocationManager.PASSIVE_PROVIDER.equals(provider) ? 0L : 60000L;
    }

    @Override
    public void onLocationChanged(Location location) {
        last = location;
    }
}
