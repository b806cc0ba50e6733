/*
 * Immutable record of four permission flags, readable through the public final fields or the
 * has-methods.
 */
package com.dorlemex.documentdetector.controller.attestation.permission;

public class PermissionInfo {

    public final boolean cameraPermission;

    public final boolean readExternalStoragePermission;

    public final boolean locationPermission;

    public final boolean readContactsPermission;

    /**
     * All five parameters are booleans, so only their order tells them apart: the first four fill
     * camera, external storage read, location and contacts read, in that order, and swapping two
     * arguments compiles without error.
     */
    public PermissionInfo(boolean cameraPermission, boolean readExternalStoragePermission,
                          boolean locationPermission, boolean readContactsPermission, boolean random){
        this.cameraPermission = cameraPermission;
        this.readExternalStoragePermission = readExternalStoragePermission;
        this.locationPermission = locationPermission;
        this.readContactsPermission = readContactsPermission;
    }

    public boolean hasCameraPermission() {
        return cameraPermission;
    }

    public boolean hasLocationPermission() {
        return locationPermission;
    }

    public boolean hasReadContactsPermission() {
        return readContactsPermission;
    }

    public boolean hasReadExternalStoragePermission() {
        return readExternalStoragePermission;
    }

}
