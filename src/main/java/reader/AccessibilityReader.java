package reader;

import androidx.exifinterface.media.ExifInterface;

import exif.ColorProfile;
import id.StartupType;
import jpeg.Metadata;

import java.io.File;
import java.io.IOException;

/** Reads an image file's metadata with AndroidX's ExifInterface. */
public class AccessibilityReader {

    /**
     * The file's metadata (a {@link Metadata}), whose orientation is null when the file has no
     * Orientation tag; null when the file can't be read.
     */
    public static Object getMetadata(File file) {
        try {
            int orientation = new ExifInterface(file).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            return new Metadata(orientation == 0 ? null : new ColorProfile(new StartupType(orientation)));
        } catch (IOException e) {
            return null;
        }
    }
}
