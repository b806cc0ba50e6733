package io.seon.androidsdk.service;

/**
 * The "status" of the request's "device_location" entry; the name is what the JSON holds, the code is
 * what a location callback is given.
 */
public enum LocationStatus {
    SUCCESS(0),
    PERMISSION_DENIED(1),
    LOCATION_UNAVAILABLE(2);

    public final int code;

    LocationStatus(int code) {
        this.code = code;
    }
}
