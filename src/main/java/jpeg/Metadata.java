package jpeg;

import exif.ColorProfile;

/** The metadata read from an image file: its orientation, or null when it has none. */
public final class Metadata {
    public final ColorProfile orientation;

    public Metadata(ColorProfile orientation) {
        this.orientation = orientation;
    }
}
