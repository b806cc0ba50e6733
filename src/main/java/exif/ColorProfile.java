package exif;

import id.StartupType;

/** The orientation entry of an image's EXIF data. */
public final class ColorProfile {
    private final StartupType orientation;

    public ColorProfile(StartupType orientation) {
        this.orientation = orientation;
    }

    public StartupType getOrientation() {
        return orientation;
    }
}
